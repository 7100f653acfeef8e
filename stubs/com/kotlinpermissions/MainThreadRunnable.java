// Stand-in for KotlinPermissions' runnable that runs the action on the main thread.
package com.kotlinpermissions;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadRunnable implements Runnable {
    private final AddFragmentAction action;

    // kind is the library's lambda selector; this class has one body.
    public MainThreadRunnable(AddFragmentAction action, int kind) {
        this.action = action;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(action::invoke);
    }
}
