// Stand-in for KotlinPermissions' accepted callback holder.
package d.h;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class d_2 {
    private final Function1<? super List<String>, Unit> callback;

    public d_2(Function1<? super List<String>, Unit> callback) {
        this.callback = callback;
    }

    public void a(List<String> permissions) {
        callback.invoke(permissions);
    }
}
