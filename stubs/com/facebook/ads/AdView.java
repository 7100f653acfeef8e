// Stand-in for Audience Network's AdView: a blank banner area of the size's height.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Ad {
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    public void loadAd() {
        setBackgroundColor(Color.LTGRAY);
    }

    public void destroy() {
        // A blank banner holds no ad to release.
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(size.height * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }
}
