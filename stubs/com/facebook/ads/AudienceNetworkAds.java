// Stand-in for Audience Network's AudienceNetworkAds; ads are a service not rebuilt, loads succeed with blank ads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AudienceNetworkAds {
    public static volatile boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
