package stickers.wastickers;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.kotlinpermissions.KotlinPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stickers.wastickers.activities.MainActivity;

/** Runs the app as Android starts it, with the backend stand-in running and stickers.server set. */
public final class AppRun {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static BackendServer server;

    public static synchronized BackendServer server() throws Exception {
        if (server == null) {
            server = BackendServer.start();
        }
        // Each Robolectric sandbox has its own server; the setting is the JVM's.
        System.setProperty("stickers.server", server.url());
        return server;
    }

    /** The launcher activity from the manifest, then the screen it opens. */
    public static MainActivity launch(boolean grant) throws Exception {
        server();
        // A new process: the permission stand-in's static request lock starts free.
        KotlinPermissions.semaphore.drainPermits();
        KotlinPermissions.semaphore.release();
        Application app = RuntimeEnvironment.getApplication();
        if (grant) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launcher);
        return (MainActivity) next(splash);
    }

    /** Starts the activity an intent names, through its whole start-up. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that {@code from} started last, started. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing was started from " + from);
        }
        return start(intent);
    }

    /** Runs the main looper until the condition holds (work on other threads needs the wait). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The shown texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The highlight overlays (TapTargetView stand-in) over an activity's content, newest last. */
    public static List<View> highlights(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<View> found = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TapTargetView) {
                found.add(content.getChildAt(i));
            }
        }
        return found;
    }
}
