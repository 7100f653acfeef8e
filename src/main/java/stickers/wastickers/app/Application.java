/*
 * Sets up process-wide services at app start: it stores the application as a static context,
 * starts OneSignal push notifications from manifest meta-data, starts Audience Network ads with
 * test devices, and initializes PRDownloader. All of this runs in onCreate, so getContext returns
 * null until then.
 */
package stickers.wastickers.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import com.onesignal.OneSignal;

import com.downloader.PRDownloader;

public class Application extends android.app.Application {

    private static Context context;

    public static Context getContext() {

        return context;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Shared through getContext for code that has no context of its own.
        context = this;

        OneSignal.Builder builder = new OneSignal.Builder(this);
        builder.mDisplayOption = OneSignal.OSInFocusDisplayOption.Notification;
        builder.mUnsubscribeWhenNotificationsAreDisabled = true;
        OneSignal.mInitBuilder = builder;
        Context builderContext = builder.mContext;
        // The context is moved out of the builder and cleared, so the builder kept in
        // OneSignal.mInitBuilder holds no context.
        builder.mContext = null;
        try {
            ApplicationInfo appInfo = builderContext.getPackageManager().getApplicationInfo(builderContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            String googleProjectNumber = bundle.getString("onesignal_google_project_number");
            // Drops the first four characters only when the value is longer than four; a
            // seven-character value keeps its last three.
            if (googleProjectNumber != null && googleProjectNumber.length() > 4)
                googleProjectNumber = googleProjectNumber.substring(4);
            String appId = bundle.getString("onesignal_app_id");
            OneSignal.Builder initBuilder = OneSignal.mInitBuilder;
            // Reads the handlers back from the builder stored just above.
            OneSignal.init(builderContext, googleProjectNumber, appId, initBuilder.mNotificationOpenedHandler, initBuilder.mNotificationReceivedHandler);
        } catch (Throwable t) {
            // A missing meta-data bundle or any other failure is only printed, so ad and
            // downloader setup below still runs.
            t.printStackTrace();
        }
        AudienceNetworkAds.initialize(this);

        // Registers these device IDs as Audience Network test devices.
        AdSettings.addTestDevice("28145e39-9707-4f74-8a6e-643d1b2e32f4");
        AdSettings.addTestDevice("5ef98469-5a5c-4e97-b8cf-1132f64e9f67");
        AdSettings.addTestDevice("65e781ac-bbec-4042-bb44-07fd5a7b4151");
        PRDownloader.initialize(getApplicationContext());
    }
}
