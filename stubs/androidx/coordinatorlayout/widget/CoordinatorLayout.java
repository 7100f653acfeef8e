// Stand-in for AndroidX CoordinatorLayout: a FrameLayout whose children's LayoutParams (f_2) carry a Behavior (c).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Tells a child's behaviour which view it drives.
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child.getLayoutParams() instanceof f_2 && ((f_2) child.getLayoutParams()).a_4 != null) {
            ((f_2) child.getLayoutParams()).a_4.child = child;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof f_2;
    }

    @Override
    protected f_2 generateDefaultLayoutParams() {
        return new f_2(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public f_2 generateLayoutParams(AttributeSet attrs) {
        return new f_2(getContext(), attrs);
    }

    @Override
    protected f_2 generateLayoutParams(ViewGroup.LayoutParams p) {
        return new f_2(p);
    }

    // LayoutParams; a_4 is the behaviour.
    public static class f_2 extends FrameLayout.LayoutParams {
        public c a_4;

        public f_2(int width, int height) {
            super(width, height);
        }

        public f_2(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public f_2(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // Behavior: child is the view it is attached to.
    public abstract static class c {
        protected View child;
    }
}
