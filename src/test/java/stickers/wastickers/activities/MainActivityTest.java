/*
 * Checks MainActivity's tabs, its toolbar menu and its permission prompting, plus the back button
 * on the app's other screens. find returns the first TextView, in depth-first order, whose text
 * equals the given string, which lets tests press tabs and menu entries by label. rationale sets
 * what shouldShowRequestPermissionRationale reports for each permission. answer then replies to
 * the most recent permission request the activity started and reports whether there was one, so
 * the two are used as a pair.
 */
package stickers.wastickers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stickers.wastickers.AppRun;
import stickers.wastickers.R;
import stickers.wastickers.fragments.CreateFragment;
import stickers.wastickers.fragments.ExploreFragment;
import stickers.wastickers.fragments.SavedFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The instanceof test sits in the loop condition, so leaf views skip the loop. A matching
        // TextView at the root is returned before any child is searched.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tabsShowTheirPagesAndOnlyCreateShowsTheButtonAndItsHighlightOnce() throws Exception {
        MainActivity main = AppRun.launch(true);
        View tabs = main.findViewById(R.id.TabLayout);
        View createBtn = main.findViewById(R.id.createBtn);
        // All three fragments are attached from launch, in tab order, rather than when their tab
        // is first chosen.
        assertEquals(3, main.getFragmentManager().getFragments().size());
        assertTrue(main.getFragmentManager().getFragments().get(0) instanceof ExploreFragment);
        assertTrue(main.getFragmentManager().getFragments().get(1) instanceof SavedFragment);
        assertTrue(main.getFragmentManager().getFragments().get(2) instanceof CreateFragment);
        assertEquals(View.GONE, createBtn.getVisibility());

        find(tabs, "Saved").performClick();
        assertTrue(main.findViewById(R.id.saveRecyclerView).isShown());
        assertEquals(View.GONE, createBtn.getVisibility());
        find(tabs, "Create").performClick();
        assertTrue(main.findViewById(R.id.createRecyclerView).isShown());
        assertEquals(View.VISIBLE, createBtn.getVisibility());
        // The Create tab shows one highlight on its first visit. Clicking the highlight removes
        // it, and it does not return on a later visit.
        assertEquals(1, AppRun.highlights(main).size());
        AppRun.highlights(main).get(0).performClick();
        assertEquals(0, AppRun.highlights(main).size());

        find(tabs, "Explore").performClick();
        assertEquals(View.GONE, createBtn.getVisibility());
        find(tabs, "Create").performClick();
        assertEquals(0, AppRun.highlights(main).size());

        createBtn.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CreatePackActivity.class.getName(), started.intent.getComponent().getClassName());
        // The Create button starts CreatePackActivity for a result with request code 200.
        assertEquals(200, started.requestCode);
    }

    /** Answers the activity's last permission request as Android does. */
    private static boolean answer(MainActivity main, int result) {
        Intent request = null;
        // Drains every start recorded for a result and keeps the last REQUEST_PERMISSIONS one.
        // Earlier requests are never answered and the queue is left empty, so a second call
        // returns false unless the activity asked again.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            request = "android.content.pm.action.REQUEST_PERMISSIONS".equals(r.intent.getAction()) ? r.intent : request;
        }
        if (request == null) {
            return false;
        }
        // The reply copies the platform's shape: the permission names plus a results array of
        // three equal entries. -1 and 0 are PackageManager's PERMISSION_DENIED and
        // PERMISSION_GRANTED.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", AppRun.PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result, result, result}));
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private static void rationale(MainActivity main, boolean show) {
        for (String permission : AppRun.PERMISSIONS) {
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission, show);
        }
    }

    @Test
    public void theOtherScreensToolbarsShowABackButtonThatGoesBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppRun.server();
        Intent[] screens = {new Intent(app, CreatePackActivity.class),
                new Intent(app, stickerActivity.class).putExtra("id", "202"),
                new Intent(app, packActivity.class).putExtra("id", "2").putExtra("name", "Food"),
                new Intent(app, EditImageActivity.class).putExtra("image", "android.resource://stickers.wastickers/drawable/aa")};
        for (Intent screen : screens) {
            Activity activity = AppRun.start(screen);
            ArrayList<View> back = new ArrayList<>();
            activity.findViewById(R.id.toolbar).findViewsWithText(back, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            // The button is found by its Back content description. It must be shown with a width
            // above zero, so a collapsed navigation icon fails, and pressing it must finish the
            // screen.
            assertTrue(back.get(0).isShown() && back.get(0).getWidth() > 0);
            back.get(0).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void deniedPermissionsAreAskedAgainUntilGrantedOrDeniedForever() throws Exception {
        MainActivity main = AppRun.launch(false);
        rationale(main, true);
        // With the rationale on, a denial shows the toast and the activity asks again at once, so
        // the second answer also finds a request.
        assertTrue(answer(main, -1));
        assertEquals("Please allow permission to work", ShadowToast.getTextOfLatestToast());
        // Asked again at once.
        assertTrue(answer(main, -1));
        assertEquals(2, ShadowToast.shownToastCount());

        shadowOf(main.getApplication()).grantPermissions(AppRun.PERMISSIONS);
        // Once granted, the answer leads to no new request and no toast, and the fragment tagged
        // KotlinPermission is gone.
        assertTrue(answer(main, 0));
        assertFalse(answer(main, 0));
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("KotlinPermission"));

        // Denied for good: nothing more is asked.
        shadowOf(main.getApplication()).denyPermissions(AppRun.PERMISSIONS);
        // A fresh launch with permissions denied and the rationale off makes one request. After
        // that denial nothing more is asked and no toast is shown.
        main = AppRun.launch(false);
        rationale(main, false);
        assertTrue(answer(main, -1));
        assertFalse(answer(main, -1));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void policyItemOpensItsAddressOrSaysNothingCanOpenIt() throws Exception {
        MainActivity main = AppRun.launch(true);
        find(main.findViewById(R.id.toolbar), "Menu").performClick();
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        assertTrue(popup.isShowing());
        // The listener is invoked directly with the policy item. It must start an ACTION_VIEW
        // intent for the policy address.
        popup.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.policyBtn));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://policy.example/home", opened.getDataString());

        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // resolves an intent. openWebPage must catch it, show the toast and keep the activity
        // open.
        shadowOf(main.getApplication()).checkActivities(true);
        main.openWebPage("https://policy.example/home");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No application can handle this request."));
        assertFalse(main.isFinishing());
    }
}
