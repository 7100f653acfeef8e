// Stand-in for PRDownloader's DownloadRequestBuilder: url, directory, file name.
package d.d.i;

public class d_2 {
    final String url, dirPath, fileName;

    public d_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
