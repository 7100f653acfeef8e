// Stand-in keeping Kotlin's shrunk null-check intrinsics name; hands on to kotlin.jvm.internal.Intrinsics.
package j.m.c;

import kotlin.jvm.internal.Intrinsics;

public final class h_2 {
    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void j() {
        Intrinsics.throwNpe();
    }
}
