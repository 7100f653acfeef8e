// Stand-in for Audience Network's NativeAdView: render() gives a blank ad area of the type's height.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class NativeAdView {
    public enum Type {
        HEIGHT_300(300);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    public static View render(Context context, NativeAd ad, Type type) {
        View view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        int height = Math.round(type.height * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
