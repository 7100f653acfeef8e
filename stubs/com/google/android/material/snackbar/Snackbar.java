// Stand-in for Material's Snackbar: a message bar over the window content.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2, LENGTH_SHORT = -1, LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final TextView bar;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new TextView(parent.getContext());
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xFF323232);
        int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
    }

    // Shows over the content frame (android.R.id.content) holding the view, else over the view's top container.
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof ViewGroup) {
                parent = (ViewGroup) v;
                if (v.getId() == android.R.id.content) break;
            }
        }
        return new Snackbar(parent, text, duration);
    }

    // Indefinite stays; otherwise short, long or a time in milliseconds.
    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (duration != LENGTH_INDEFINITE) parent.postDelayed(() -> parent.removeView(bar), duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
    }
}
