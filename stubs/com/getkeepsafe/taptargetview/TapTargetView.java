// Stand-in for TapTargetView: an overlay over the activity's content that marks the target; a tap dismisses it.
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class TapTargetView extends View {
    public final TapTarget target;
    public final Listener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint text = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public TapTargetView(Context context, TapTarget target, Listener listener) {
        super(context);
        this.target = target;
        this.listener = listener != null ? listener : new Listener();
        // Any tap on the overlay counts as a target click, wherever it lands and whatever
        // cancelable says; TapTargetView tells target, outer-circle and outside taps apart.
        setOnClickListener(v -> this.listener.onTargetClick(this));
    }

    public static void showFor(Activity activity, TapTarget target, Listener listener) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Added to the activity's content view, whereas TapTargetView attaches to the window's
        // decor view and so also covers the action bar.
        content.addView(new TapTargetView(activity, target, listener), new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Removes the overlay at once, without the library's closing animation.
     */
    public void dismiss(boolean userInitiated) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        parent.removeView(this);
        listener.onTargetDismissed(this, userInitiated);
    }

    private int color(int res, int fallback) {
        return res != 0 ? getContext().getColor(res) : fallback;
    }

    private float px(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int alpha = Math.round(target.outerAlpha * 255), outer = color(target.outerCircleColorRes, Color.BLUE);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = px(TypedValue.COMPLEX_UNIT_DIP, target.targetRadius);
        if (target instanceof ViewTapTarget) {
            View v = ((ViewTapTarget) target).view;
            int[] me = new int[2], at = new int[2];
            getLocationInWindow(me);
            v.getLocationInWindow(at);
            cx = at[0] - me[0] + v.getWidth() / 2f;
            cy = at[1] - me[1] + v.getHeight() / 2f;
        }
        // Title and description sit below the target, or above it when the target is in the lower half.
        text.setTypeface(target.typeface);
        text.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, target.titleSize));
        float titleHeight = text.getTextSize(), width = text.measureText(target.title);
        text.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, target.descriptionSize));
        boolean hasDescription = target.description != null && !target.description.isEmpty();
        float descHeight = hasDescription ? text.getTextSize() + px(TypedValue.COMPLEX_UNIT_DIP, 8) : 0;
        if (hasDescription) width = Math.max(width, text.measureText(target.description));
        float gap = px(TypedValue.COMPLEX_UNIT_DIP, 20), margin = px(TypedValue.COMPLEX_UNIT_DIP, 24);
        float top = cy > getHeight() / 2f ? cy - r - gap - titleHeight - descHeight : cy + r + gap;
        float left = Math.max(margin, Math.min(cx - width / 2, getWidth() - margin - width));
        float outerRadius = 2 * r;
        for (float x : new float[]{left, left + width})
            for (float y : new float[]{top, top + titleHeight + descHeight})
                outerRadius = Math.max(outerRadius, (float) Math.hypot(x - cx, y - cy) + margin);

        int layer = canvas.saveLayer(null, null);
        // As the library documents: the dim colour at 30% opacity, the outer circle at the outer alpha.
        if (target.dimColorRes != 0) canvas.drawColor(withAlpha(color(target.dimColorRes, 0), 77));
        if (target.drawShadow) {
            paint.setColor(0x40000000);
            canvas.drawCircle(cx, cy + px(TypedValue.COMPLEX_UNIT_DIP, 2), outerRadius, paint);
        }
        paint.setColor(withAlpha(outer, alpha));
        canvas.drawCircle(cx, cy, outerRadius, paint);
        paint.setColor(color(target.targetCircleColorRes, Color.WHITE));
        if (target.transparentTarget) paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setXfermode(null);
        Drawable icon = target.icon;
        if (icon != null) {
            int half = Math.round(Math.min(r * 0.7f, icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() / 2f : r));
            icon = icon.mutate();
            icon.setBounds(Math.round(cx) - half, Math.round(cy) - half, Math.round(cx) + half, Math.round(cy) + half);
            if (target.tintTarget) icon.setTint(outer);
            icon.draw(canvas);
        }
        text.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, target.titleSize));
        text.setColor(color(target.titleTextColorRes, Color.WHITE));
        // Title and description are each drawn as one unwrapped line, whereas TapTargetView wraps
        // them to a width.
        canvas.drawText(target.title, left, top + titleHeight, text);
        if (hasDescription) {
            text.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, target.descriptionSize));
            text.setColor(color(target.descriptionTextColorRes, Color.WHITE));
            canvas.drawText(target.description, left, top + titleHeight + descHeight, text);
        }
        canvas.restoreToCount(layer);
    }

    private static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    // The listener: a click on the target dismisses the highlight; override to do more.
    public static class Listener {
        public void onTargetClick(TapTargetView view) {
            view.dismiss(true);
        }

        public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
        }
    }
}
