// Stand-in for AndroidX's FragmentPagerAdapter: gives the pager each page's fragment and title.
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fm;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    // Adds the page's fragment into its container through the fragment manager.
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        fm.frameworkManager().beginTransaction()
                .add(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + position).commit();
        return fragment;
    }
}
