// Stand-in for OneSignal (push is a service not rebuilt): keeps the builder and the ids it was initialised with.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Builder mInitBuilder;
    public static volatile String appId, googleProjectNumber;

    public static void init(Context context, String googleProjectNumber, String appId, Object notificationOpenedHandler, Object notificationReceivedHandler) {
        OneSignal.googleProjectNumber = googleProjectNumber;
        OneSignal.appId = appId;
    }

    public static class Builder {
        public Context mContext;
        public Object mNotificationOpenedHandler, mNotificationReceivedHandler;
        public boolean mUnsubscribeWhenNotificationsAreDisabled;
        public OSInFocusDisplayOption mDisplayOption;

        public Builder(Context context) {
            mContext = context;
        }
    }

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }
}
