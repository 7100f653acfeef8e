/*
 * Shared singleton callback that MainActivity.checkPermission registers for permanently denied
 * permissions; invoke narrows the list to List<String> and hands it to onResult, which throws on
 * null but takes no other action, so no retry follows.
 */
package stickers.wastickers.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class PermanentlyDeniedCallback extends Lambda<Unit> implements Function1<List<? extends String>, Unit> {
    public static final PermanentlyDeniedCallback INSTANCE = new PermanentlyDeniedCallback();

    public PermanentlyDeniedCallback() {
        super(1);
    }

    @Override
    public Unit invoke(List<? extends String> list) {
        onResult((List<String>) list);
        return Unit.INSTANCE;
    }

    public final void onResult(List<String> permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
    }
}
