// Stand-in for AndroidX's Fragment: the framework Fragment plus a coroutine scope ended in onDestroy.
package androidx.fragment.app;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public class Fragment extends android.app.Fragment {
    // Kept for androidx.lifecycle's lifecycleScope.
    public CoroutineScope lifecycleScopeHolder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleScopeHolder != null) {
            CoroutineScopeKt.cancel(lifecycleScopeHolder, null);
            lifecycleScopeHolder = null;
        }
    }
}
