// Stand-in for KotlinPermissions' request fragment: asks the activity, splits the answer, hands it on.
package com.kotlinpermissions;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 23;
    // Pending requests, the first one asked.
    public final List<PermissionHolder> permissionQueue = new ArrayList<>();
    // Made on the path that keeps KotlinPermissions.semaphore acquired; released once.
    private boolean holdsLock = true;
    // Set while asking from onAttach, where the framework may answer at once (a cancellation).
    private boolean attaching;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attaching = true;
        ask();
        attaching = false;
    }

    private void ask() {
        if (!permissionQueue.isEmpty()) {
            ((FragmentActivity) getActivity()).requestPermissionsFor(this, permissionQueue.get(0).permissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> foreverDenied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else if (activity.shouldShowRequestPermissionRationale(permissions[i])) {
                denied.add(permissions[i]);
            } else {
                foreverDenied.add(permissions[i]);
            }
        }
        PermissionHolder request = permissionQueue.remove(0);
        // Freed only once the fragment is gone (its onDestroy must not free it earlier).
        boolean held = holdsLock;
        holdsLock = false;
        if (permissionQueue.isEmpty()) {
            FragmentTransaction removal = getFragmentManager().beginTransaction().remove(this);
            if (attaching) {
                removal.commitAllowingStateLoss();
            } else {
                removal.commitNowAllowingStateLoss();
            }
        } else {
            ask();
        }
        if (held) {
            KotlinPermissions.semaphore.release();
        }
        request.listener.onRequestPermissionsResult(granted, denied, foreverDenied);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    private void release() {
        if (holdsLock) {
            holdsLock = false;
            KotlinPermissions.semaphore.release();
        }
    }

    public static class PermissionHolder {
        public final List<String> permissions;
        public final PermissionListener listener;

        public PermissionHolder(List<String> permissions, PermissionListener listener) {
            this.permissions = permissions;
            this.listener = listener;
        }
    }

    // The answer's listener.
    public interface PermissionListener {
        void onRequestPermissionsResult(List<String> granted, List<String> denied, List<String> foreverDenied);
    }
}
