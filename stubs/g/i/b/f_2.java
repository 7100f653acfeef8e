// Stand-in for PRDownloader.initialize: sets up the download queue and executor once.
package g.i.b;

import android.content.Context;

public class f_2 {
    public static void D(Context context) {
        d.d.e.a.a();
        d.d.h.b.a();
    }
}
