// Stand-in for OneSignal (push is a service not rebuilt): keeps the builder and the ids it was initialised with.
package d.i;

import android.content.Context;

public class u1 {
    public static f_2 B;
    public static volatile String appId, googleProjectNumber;

    public static void r(Context context, String googleProjectNumber, String appId, Object notificationOpenedHandler, Object notificationReceivedHandler) {
        u1.googleProjectNumber = googleProjectNumber;
        u1.appId = appId;
    }

    public static class f_2 {
        public Context a;
        public Object b, c;
        public boolean d_5;
        public m_2 e;

        public f_2(Context context, Object unused) {
            a = context;
        }
    }

    public enum m_2 {
        None, InAppAlert, Notification
    }
}
