// Stand-in for KotlinPermissions' action that attaches the request fragment.
package d.h;

import android.os.Looper;

public final class b {
    private final g_2 fragment;
    private final androidx.fragment.app.FragmentActivity activity;

    // The builder and the second activity are the library's captures; nothing here needs them.
    public b(g_2 fragment, androidx.fragment.app.FragmentActivity activity, c.a builder, androidx.fragment.app.FragmentActivity activity2) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public void invoke() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
        activity.getSupportFragmentManager().frameworkManager().beginTransaction()
                .add(fragment, "KotlinPermission").commit();
    }
}
