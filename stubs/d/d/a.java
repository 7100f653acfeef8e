// Stand-in for PRDownloader's Error: what made a download fail.
package d.d;

public class a {
    public final Exception cause;

    public a(Exception cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "Download error: " + cause;
    }
}
