// Stand-in for AndroidX LinearLayoutManager: items in lines of spanCount (1 here) along the orientation.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

import android.view.View.MeasureSpec;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;
    final boolean reverse;
    int spanCount = 1;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverse) {
        this.orientation = orientation;
        this.reverse = reverse;
    }

    @Override
    int[] measure(RecyclerView rv, int widthSpec, int heightSpec) {
        boolean vertical = orientation == VERTICAL;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPad = vertical ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom();
        int mainPad = vertical ? rv.getPaddingTop() + rv.getPaddingBottom() : rv.getPaddingLeft() + rv.getPaddingRight();
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / spanCount,
                MeasureSpec.getMode(crossSpec));
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int n = rv.getChildCount(), main = 0, line = 0, cross = 0;
        // Every child is measured here, while AndroidX lays out only the items that fit in view.
        for (int i = 0; i < n; i++) {
            View child = rv.getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int hm = lp.leftMargin + lp.rightMargin, vm = lp.topMargin + lp.bottomMargin;
            child.measure(ViewGroup.getChildMeasureSpec(vertical ? cellSpec : free, hm, lp.width),
                    ViewGroup.getChildMeasureSpec(vertical ? free : cellSpec, vm, lp.height));
            line = Math.max(line, vertical ? child.getMeasuredHeight() + vm : child.getMeasuredWidth() + hm);
            cross = Math.max(cross, vertical ? child.getMeasuredWidth() + hm : child.getMeasuredHeight() + vm);
            if (i % spanCount == spanCount - 1 || i == n - 1) {
                main += line;
                line = 0;
            }
        }
        cross = cross * Math.min(spanCount, Math.max(n, 1)) + crossPad;
        main += mainPad;
        return new int[]{View.resolveSize(vertical ? cross : main, widthSpec), View.resolveSize(vertical ? main : cross, heightSpec)};
    }

    @Override
    int layout(RecyclerView rv) {
        boolean vertical = orientation == VERTICAL;
        int cell = (vertical ? rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight()
                : rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()) / spanCount;
        int n = rv.getChildCount(), pos = vertical ? rv.getPaddingTop() : rv.getPaddingLeft(), line = 0;
        for (int k = 0; k < n; k++) {
            // Reverse only takes the children last to first, starting from the top or left edge.
            // AndroidX's reverseLayout instead lays them out from the end edge.
            View child = rv.getChildAt(reverse ? n - 1 - k : k);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight(), col = k % spanCount;
            int l = vertical ? rv.getPaddingLeft() + col * cell + lp.leftMargin : pos + lp.leftMargin;
            int t = vertical ? pos + lp.topMargin : rv.getPaddingTop() + col * cell + lp.topMargin;
            child.layout(l, t, l + w, t + h);
            line = Math.max(line, vertical ? h + lp.topMargin + lp.bottomMargin : w + lp.leftMargin + lp.rightMargin);
            if (col == spanCount - 1 || k == n - 1) {
                pos += line;
                line = 0;
            }
        }
        return pos + (vertical ? rv.getPaddingBottom() : rv.getPaddingRight());
    }
}
