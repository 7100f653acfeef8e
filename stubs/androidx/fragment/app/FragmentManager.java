// Stand-in for AndroidX's FragmentManager, handing on to the framework's.
package androidx.fragment.app;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }

    public android.app.FragmentManager frameworkManager() {
        return manager;
    }
}
