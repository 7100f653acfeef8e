// Stand-in for AppCompat's SupportMenuInflater: the framework MenuInflater.
package g.b.f;

import android.content.Context;
import android.view.MenuInflater;

public class f_2 extends MenuInflater {
    public f_2(Context context) {
        super(context);
    }
}
