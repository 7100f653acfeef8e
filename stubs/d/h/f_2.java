// Stand-in for KotlinPermissions' forever-denied callback holder.
package d.h;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class f_2 {
    private final Function1<? super List<String>, Unit> callback;

    public f_2(Function1<? super List<String>, Unit> callback) {
        this.callback = callback;
    }

    public void a(List<String> permissions) {
        callback.invoke(permissions);
    }
}
