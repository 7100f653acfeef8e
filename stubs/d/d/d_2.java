// Stand-in for PRDownloader's Status.
package d.d;

public enum d_2 {
    QUEUED, RUNNING, COMPLETED, FAILED
}
