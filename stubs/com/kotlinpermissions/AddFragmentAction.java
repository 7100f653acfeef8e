// Stand-in for KotlinPermissions' action that attaches the request fragment.
package com.kotlinpermissions;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

public final class AddFragmentAction {
    private final PermissionFragment fragment;
    private final FragmentActivity activity;

    // The builder and the second activity are the library's captures; nothing here needs them.
    public AddFragmentAction(PermissionFragment fragment, FragmentActivity activity, KotlinPermissions.PermissionCore builder, FragmentActivity activity2) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public void invoke() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
        activity.getSupportFragmentManager().frameworkManager().beginTransaction()
                .add(fragment, "KotlinPermission").commit();
    }
}
