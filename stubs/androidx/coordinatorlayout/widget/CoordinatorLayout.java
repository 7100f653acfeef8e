// Stand-in for AndroidX CoordinatorLayout: a FrameLayout whose children's LayoutParams carry a Behavior.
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
        // The behaviour's view is set once, when the child is added. AndroidX's Behavior instead
        // receives the child in its callbacks, such as layout and dependent-view changes, and this
        // stub makes none of those calls.
        if (child.getLayoutParams() instanceof LayoutParams && ((LayoutParams) child.getLayoutParams()).mBehavior != null) {
            ((LayoutParams) child.getLayoutParams()).mBehavior.child = child;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    // mBehavior is the behaviour.
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public Behavior mBehavior;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // child is the view it is attached to.
    public abstract static class Behavior {
        protected View child;
    }
}
