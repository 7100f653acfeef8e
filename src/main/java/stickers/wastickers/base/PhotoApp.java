/*
 * Keeps the created application in a static field so it can be reached from anywhere; getPhotoApp
 * returns null until onCreate runs.
 */
package stickers.wastickers.base;

import android.app.Application;
import android.content.Context;

public class PhotoApp extends Application {

    private static final String TAG = PhotoApp.class.getSimpleName();
    private static PhotoApp sPhotoApp;

    public static PhotoApp getPhotoApp() {
        return sPhotoApp;
    }

    public Context getContext() {
        // Throws a NullPointerException if called before onCreate sets sPhotoApp.
        return sPhotoApp.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sPhotoApp = this;
    }
}
