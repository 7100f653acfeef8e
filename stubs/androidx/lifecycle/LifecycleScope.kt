// Stand-in for AndroidX lifecycle-runtime-ktx's lifecycleScope and launchWhenCreated.
package androidx.lifecycle

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

// Runs on the main thread; cancelled when its activity or fragment is destroyed (onDestroy).
class LifecycleCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
}

val FragmentActivity.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycleScopeHolder as? LifecycleCoroutineScope
        ?: LifecycleCoroutineScope().also { lifecycleScopeHolder = it }

val androidx.fragment.app.Fragment.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycleScopeHolder as? LifecycleCoroutineScope
        ?: LifecycleCoroutineScope().also { lifecycleScopeHolder = it }
