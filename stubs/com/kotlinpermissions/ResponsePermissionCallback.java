// Stand-in for KotlinPermissions' callback holder: the accepted, denied or forever-denied callback.
package com.kotlinpermissions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResponsePermissionCallback {
    private final Function1<? super List<String>, Unit> callback;

    public ResponsePermissionCallback(Function1<? super List<String>, Unit> callback) {
        this.callback = callback;
    }

    public void onResult(List<String> permissions) {
        callback.invoke(permissions);
    }
}
