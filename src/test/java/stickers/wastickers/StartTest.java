/*
 * Checks start-up as the manifest defines it: the launcher chain, the push setup read from
 * manifest metadata, and that the editor activity builds.
 */
package stickers.wastickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stickers.wastickers.activities.MainActivity;
import stickers.wastickers.activities.editorActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensMainScreenWithPushSetUpFromManifest() throws Exception {
        // With permissions granted, launch follows the splash screen through to MainActivity.
        MainActivity main = AppRun.launch(true);
        // The splash screen finishes once it opens the main screen, so back leaves the app.
        Application app = RuntimeEnvironment.getApplication();
        // A second launch of the launcher activity is already finishing right after setup.
        assertTrue(AppRun.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).isFinishing());
        assertNotNull(main.findViewById(R.id.viewPager));
        assertEquals("4f1d2c3b-0000-4000-8000-00000000a11d", OneSignal.appId);
        // The manifest's "str:" prefix is dropped.
        assertEquals("123456789012", OneSignal.googleProjectNumber);

        // The editor is built with no intent extras, and its content holds exactly one child view.
        editorActivity editor = Robolectric.buildActivity(editorActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) editor.findViewById(android.R.id.content)).getChildCount());
    }
}
