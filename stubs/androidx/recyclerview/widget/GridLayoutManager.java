// Stand-in for AndroidX GridLayoutManager: lines of spanCount equal cells.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverse) {
        super(context, orientation, reverse);
        // A span count below 1 becomes 1 here, whereas AndroidX throws IllegalArgumentException.
        this.spanCount = Math.max(1, spanCount);
    }
}
