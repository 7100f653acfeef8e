// Stand-in for PRDownloader's OnDownloadListener.
package d.d;

public interface b {
    void onDownloadComplete();

    void onError(a error);
}
