// Stand-in for AndroidX's FragmentActivity: fragment manager, permission answers to the asking fragment, coroutine scope.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public class FragmentActivity extends Activity {
    // Kept for androidx.lifecycle's lifecycleScope.
    public CoroutineScope lifecycleScopeHolder;
    private FragmentManager fragmentManager;
    private final SparseArray<Fragment> askers = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screens build their fragments again on recreation, so saved ones are not restored.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }

    // A fragment asks for permissions; the answer for requestCode goes back to it.
    public void requestPermissionsFor(Fragment fragment, String[] permissions, int requestCode) {
        askers.put(requestCode, fragment);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment fragment = askers.get(requestCode);
        askers.remove(requestCode);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lifecycleScopeHolder != null) {
            CoroutineScopeKt.cancel(lifecycleScopeHolder, null);
            lifecycleScopeHolder = null;
        }
    }
}
