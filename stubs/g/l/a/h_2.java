// Stand-in for AndroidX's FragmentManager, handing on to the framework's.
package g.l.a;

import android.app.FragmentManager;

import androidx.fragment.app.Fragment;

public class h_2 {
    private final FragmentManager manager;

    public h_2(FragmentManager manager) {
        this.manager = manager;
    }

    // findFragmentByTag
    public Fragment b(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }

    public FragmentManager frameworkManager() {
        return manager;
    }
}
