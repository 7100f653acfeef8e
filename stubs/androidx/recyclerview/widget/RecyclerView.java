// Stand-in for AndroidX RecyclerView: binds every item of its adapter, laid out by its LayoutManager;
// a drag along the layout's orientation scrolls it within its content.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private List<ViewHolder> holders = new ArrayList<>();
    // The content's length along the orientation (padding included), and the drag under way.
    private int extent;
    private float downAlong, downAcross, lastAlong;
    private boolean dragging;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(Adapter adapter) {
        Adapter old = this.adapter;
        if (old != null) {
            old.recyclerView = null;
            old.onDetachedFromRecyclerView(this);
        }
        this.adapter = adapter;
        holders = new ArrayList<>();
        // No onAttachedToRecyclerView call is made here, whereas AndroidX makes one on the new
        // adapter.
        if (adapter != null) adapter.recyclerView = this;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    // Makes a child for each item, keeping a holder of the same type at the same index.
    @SuppressWarnings("unchecked")
    void rebuild() {
        // Every item is created and bound at once on each change. AndroidX binds only the items in
        // view, during layout.
        List<ViewHolder> old = holders;
        holders = new ArrayList<>();
        removeAllViews();
        for (ViewHolder h : old) h.position = NO_POSITION;
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder h = i < old.size() && old.get(i).type == type ? old.get(i) : adapter.onCreateViewHolder(this, type);
            h.type = type;
            h.position = i;
            adapter.onBindViewHolder(h, i);
            if (h.itemView.getParent() instanceof ViewGroup) ((ViewGroup) h.itemView.getParent()).removeView(h.itemView);
            addView(h.itemView);
            holders.add(h);
        }
        requestLayout();
        invalidate();
    }

    private LayoutManager manager() {
        // With no layout manager, this stub lays the items out as a vertical list. AndroidX's
        // RecyclerView skips layout and shows nothing.
        return layoutManager != null ? layoutManager : new LinearLayoutManager(getContext());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int[] size = manager().measure(this, widthSpec, heightSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        extent = manager().layout(this);
        scrollAlong(0);
    }

    private boolean vertical() {
        LayoutManager m = manager();
        return !(m instanceof LinearLayoutManager) || ((LinearLayoutManager) m).orientation == LinearLayoutManager.VERTICAL;
    }

    private int range() {
        return Math.max(0, extent - (vertical() ? getHeight() : getWidth()));
    }

    private void scrollAlong(int delta) {
        int to = Math.max(0, Math.min(range(), (vertical() ? getScrollY() : getScrollX()) + delta));
        scrollTo(vertical() ? 0 : to, vertical() ? to : 0);
    }

    // A move past the touch slop, more along the orientation than across it, becomes a drag when
    // there is content to scroll; the views under the finger then get a cancel.
    private boolean drag(MotionEvent e) {
        float along = vertical() ? e.getY() : e.getX(), across = vertical() ? e.getX() : e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downAlong = lastAlong = along;
                downAcross = across;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float moved = Math.abs(along - downAlong);
                if (!dragging && range() > 0 && moved > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && moved > Math.abs(across - downAcross)) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int delta = (int) (lastAlong - along);
                    scrollAlong(delta);
                    lastAlong -= delta;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The scroll stops when the finger lifts, whereas AndroidX flings on with the
                // release velocity.
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) recyclerView.rebuild();
        }

        public final void notifyItemRemoved(int position) {
            // Every item is rebuilt here. AndroidX removes just that one item, shifts the later
            // positions and animates the change.
            notifyDataSetChanged();
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int type;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        /**
         * Both positions are always equal here, while in AndroidX they can differ while adapter
         * updates wait for layout.
         */
        public final int getLayoutPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        abstract int[] measure(RecyclerView rv, int widthSpec, int heightSpec);

        // Lays the children out; returns the content's length along the orientation.
        abstract int layout(RecyclerView rv);
    }
}
