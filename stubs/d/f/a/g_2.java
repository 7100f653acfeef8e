// Stand-in for TapTargetView's ViewTapTarget: a TapTarget on a view.
package d.f.a;

import android.view.View;

public class g_2 extends c {
    public final View view;

    public g_2(View view, String title, String description) {
        super(title, description);
        this.view = view;
    }
}
