// Stand-in for KotlinPermissions' log tag holder.
package com.kotlinpermissions;

public final class Try {
    public static final String TAG = "KotlinPermissions";
}
