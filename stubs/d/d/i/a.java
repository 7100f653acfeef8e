// Stand-in for PRDownloader's DownloadRequest, its fields as the caller fills them in.
package d.d.i;

import java.util.concurrent.Future;

public class a {
    public String a_4, b_3, c;
    public d.d.b k;
    public int l;
    public volatile d.d.d_2 m;
    public int d_5;
    public Future<?> e;

    public a(d_2 builder) {
        a_4 = builder.url;
        b_3 = builder.dirPath;
        c = builder.fileName;
    }
}
