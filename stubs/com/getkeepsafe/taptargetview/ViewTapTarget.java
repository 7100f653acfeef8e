// Stand-in for TapTargetView's ViewTapTarget: a TapTarget on a view.
package com.getkeepsafe.taptargetview;

import android.view.View;

public class ViewTapTarget extends TapTarget {
    public final View view;

    public ViewTapTarget(View view, String title, String description) {
        super(title, description);
        this.view = view;
    }
}
