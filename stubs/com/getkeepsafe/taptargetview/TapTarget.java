// Stand-in for TapTargetView's TapTarget: colours (resource ids), sizes, typeface and icon of a highlight.
package com.getkeepsafe.taptargetview;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TapTarget {
    public int outerCircleColorRes, targetCircleColorRes, dimColorRes, titleTextColorRes, descriptionTextColorRes;
    public int targetRadius = 44;
    public boolean drawShadow, cancelable, tintTarget = true, transparentTarget;
    final String title, description;
    float outerAlpha = 0.96f;
    int titleSize = 20, descriptionSize = 18;
    Typeface typeface;
    Drawable icon;

    public TapTarget(String title, String description) {
        this.title = title;
        this.description = description;
    }

    /**
     * Any alpha is accepted here; TapTargetView throws unless it lies between 0 and 1.
     */
    public TapTarget outerCircleAlpha(float alpha) {
        outerAlpha = alpha;
        return this;
    }

    public TapTarget titleTextSize(int sp) {
        titleSize = sp;
        return this;
    }

    public TapTarget descriptionTextSize(int sp) {
        descriptionSize = sp;
        return this;
    }

    public TapTarget textTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public TapTarget icon(Drawable icon) {
        this.icon = icon;
        return this;
    }
}
