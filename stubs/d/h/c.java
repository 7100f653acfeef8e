// Stand-in for KotlinPermissions: the one-request-at-a-time lock and the request builder.
package d.h;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

public final class c {
    public static final Semaphore a = new Semaphore(1);

    public static class a {
        public WeakReference<androidx.fragment.app.FragmentActivity> a;
        public List<String> b = new ArrayList<>();
        public d_2 c;
        public e_2 d;
        public f_2 e;
        public g_2.b f = this::a;

        public a(androidx.fragment.app.FragmentActivity activity) {
            a = new WeakReference<>(activity);
        }

        // Hands the answer to the accepted, denied and forever-denied callbacks.
        public void a(List<String> granted, List<String> denied, List<String> foreverDenied) {
            if (granted == null) granted = Collections.emptyList();
            if (denied == null) denied = Collections.emptyList();
            if (foreverDenied == null) foreverDenied = Collections.emptyList();
            if (denied.isEmpty() && foreverDenied.isEmpty()) {
                if (c != null) c.a(granted);
                return;
            }
            if (!denied.isEmpty() && d != null) d.a(denied);
            if (!foreverDenied.isEmpty() && e != null) e.a(foreverDenied);
        }
    }
}
