// Stand-in for Material's BottomSheetDialogFragment: a dialog whose content sits in a bottom sheet of a CoordinatorLayout.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

/**
 * Unlike Material's, the sheet cannot be dragged and appears without a slide animation; it is a
 * FrameLayout pinned to the bottom of a full-window CoordinatorLayout.
 */
public class BottomSheetDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new SheetDialog(getActivity(), getTheme());
        setupDialog(dialog, STYLE_NORMAL);
        return dialog;
    }

    public void setupDialog(Dialog dialog, int style) {
    }

    public void show(FragmentManager manager, String tag) {
        show(manager.frameworkManager(), tag);
    }

    // Tapping outside the sheet, or back, hides the sheet (state 5) and cancels the dialog.
    static class SheetDialog extends Dialog {
        private final FrameLayout sheet;
        private final BottomSheetBehavior behavior = new BottomSheetBehavior();

        SheetDialog(Context context, int theme) {
            super(context, theme);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            CoordinatorLayout root = new CoordinatorLayout(getContext());
            root.setOnClickListener(v -> cancel());
            sheet = new FrameLayout(getContext());
            sheet.setClickable(true);
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            params.mBehavior = behavior;
            root.addView(sheet, params);
            super.setContentView(root);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        public void setContentView(View view) {
            sheet.removeAllViews();
            sheet.addView(view);
        }

        @Override
        public void cancel() {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            super.cancel();
        }
    }
}
