// Stand-in for KotlinPermissions' runnable that runs the action on the main thread.
package d.h;

import android.os.Handler;
import android.os.Looper;

public final class j_2 implements Runnable {
    private final b action;

    // kind is the library's lambda selector; this class has one body.
    public j_2(b action, int kind) {
        this.action = action;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(action::invoke);
    }
}
