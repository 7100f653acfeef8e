package stickers.wastickers.activities;

import j.h_2;
import j.m.b.l_2;
import j.m.c.i_2;

import java.util.List;

/**
 * Shared no-state handler for permanently denied permissions. It only checks the list is non-null.
 */
public final class PermanentlyDeniedCallback extends i_2 implements l_2<List<? extends String>, h_2> {
    public static final PermanentlyDeniedCallback INSTANCE = new PermanentlyDeniedCallback();

    public PermanentlyDeniedCallback() {
        super(1);
    }

    @Override
    public h_2 invoke(List<? extends String> list) {
        onResult((List<String>) list);
        return h_2.a;
    }

    public final void onResult(List<String> permissions) {
        j.m.c.h_2.f(permissions, "permissions");
    }
}
