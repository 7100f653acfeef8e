// Stand-in for KotlinPermissions' request fragment: asks the activity, splits the answer, hands it on.
package d.h;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class g_2 extends Fragment {
    private static final int REQUEST_CODE = 23;
    // Pending requests, the first one asked.
    public final List<a> e = new ArrayList<>();
    // Made on the path that keeps c.a acquired; released once.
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
        if (!e.isEmpty()) {
            ((androidx.fragment.app.FragmentActivity) getActivity()).requestPermissionsFor(this, e.get(0).a.toArray(new String[0]), REQUEST_CODE);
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
        a request = e.remove(0);
        // Freed only once the fragment is gone (its onDestroy must not free it earlier).
        boolean held = holdsLock;
        holdsLock = false;
        if (e.isEmpty()) {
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
            c.a.release();
        }
        request.b.a(granted, denied, foreverDenied);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    private void release() {
        if (holdsLock) {
            holdsLock = false;
            c.a.release();
        }
    }

    public static class a {
        public final List<String> a;
        public final b b;

        public a(List<String> permissions, b listener) {
            a = permissions;
            b = listener;
        }
    }

    // The answer's listener.
    public interface b {
        void a(List<String> granted, List<String> denied, List<String> foreverDenied);
    }
}
