// Stand-in for KotlinPermissions: the one-request-at-a-time lock and the request builder.
package com.kotlinpermissions;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

public final class KotlinPermissions {
    public static final Semaphore semaphore = new Semaphore(1);

    public static class PermissionCore {
        public WeakReference<FragmentActivity> activityReference;
        public List<String> permissions = new ArrayList<>();
        public ResponsePermissionCallback acceptedCallback;
        public ResponsePermissionCallback deniedCallback;
        public ResponsePermissionCallback foreverDeniedCallback;
        public PermissionFragment.PermissionListener listener = this::onReceivedPermissionResult;

        public PermissionCore(FragmentActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        // Hands the answer to the accepted, denied and forever-denied callbacks.
        public void onReceivedPermissionResult(List<String> granted, List<String> denied, List<String> foreverDenied) {
            if (granted == null) granted = Collections.emptyList();
            if (denied == null) denied = Collections.emptyList();
            if (foreverDenied == null) foreverDenied = Collections.emptyList();
            if (denied.isEmpty() && foreverDenied.isEmpty()) {
                if (acceptedCallback != null) acceptedCallback.onResult(granted);
                return;
            }
            if (!denied.isEmpty() && deniedCallback != null) deniedCallback.onResult(denied);
            if (!foreverDenied.isEmpty() && foreverDeniedCallback != null) foreverDeniedCallback.onResult(foreverDenied);
        }
    }
}
