/*
 * Covers the Explore tab: category rows and their packs loaded from the test server, Show all
 * opening packActivity, touch scrolling on a phone-sized screen, and a failing server. loadedRows
 * waits until rows are bound. touch sends one MotionEvent through the window's decor view and
 * idles the looper so each step settles. assertTilesShowWhole checks the grid tiles' measured
 * sizes, and those tests run with native graphics so that text has a height. started takes the
 * next started activity and checks its class.
 */
package stickers.wastickers.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stickers.wastickers.AppRun;
import stickers.wastickers.R;
import stickers.wastickers.activities.MainActivity;
import stickers.wastickers.activities.packActivity;
import stickers.wastickers.activities.stickerActivity;

@RunWith(RobolectricTestRunner.class)
public class ExploreFragmentTest {
    private static RecyclerView loadedRows(MainActivity main) throws Exception {
        RecyclerView rows = main.findViewById(R.id.categoryRecyclerView);
        AppRun.waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    private static void touch(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are both now, so a down followed by an up at one point
        // reads as a tap, and a run of moves reads as a drag.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Each tile's image, title and count show whole within the height PackAdapter gives it (text has a
    // height in NATIVE graphics only).
    private static void assertTilesShowWhole(GridView grid) throws Exception {
        // Tiles made before the grid's first layout get no height; make them again at its width.
        grid.setAdapter(grid.getAdapter());
        AppRun.waitFor(() -> grid.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            ViewGroup tile = (ViewGroup) grid.getChildAt(i);
            // Tile height follows from the grid's width. A grid 1080 px wide gives 1080 / 0.65 / 4
            // = 415.38, which the int cast truncates to 415.
            assertEquals((int) (grid.getWidth() / 0.65 / 4), tile.getHeight());
            assertTrue(tile.findViewById(R.id.stickerImageView).getHeight() > 0);
            for (int id : new int[]{R.id.stickerTitle, R.id.stickerCount}) {
                TextView text = tile.findViewById(id);
                assertTrue(text.getHeight() >= text.getLineHeight());
                // Each text's bottom edge must sit inside the tile's bottom padding, so no line is
                // clipped.
                assertTrue(text.getBottom() <= tile.getHeight() - tile.getPaddingBottom());
            }
        }
    }

    private static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void exploreShowsEveryCategoryWithItsPacksAndAPackTapOpensIt() throws Exception {
        MainActivity main = AppRun.launch(true);
        RecyclerView rows = loadedRows(main);
        List<List<String>> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) shown.add(AppRun.texts(rows.getChildAt(i)));
        // Row 0 has no texts. Each later row shows its category, Show all, and then two texts for
        // each of its three packs.
        assertEquals(List.of(List.of(),
                List.of("Animals", "Show all", "Cats", "Pixelhaus", "Dogs", "Pixelhaus", "Birds", "Pixelhaus"),
                List.of("Food", "Show all", "Fruit", "Pixelhaus", "Sweets", "Pixelhaus", "Drinks", "Pixelhaus"),
                List.of("Weather", "Show all", "Sun", "Pixelhaus", "Rain", "Pixelhaus", "Snow", "Pixelhaus")), shown);
        View sweets = ((RecyclerView) rows.getChildAt(2).findViewById(R.id.recyclerView)).getChildAt(1);
        ImageView thumbnail = sweets.findViewById(R.id.categoryImageView);
        // A value of -1 means the drawable was not created from a resource id, so the wait ends
        // once the thumbnail is an image from somewhere other than a resource.
        AppRun.waitFor(() -> shadowOf(thumbnail.getDrawable()).getCreatedFromResId() == -1);
        sweets.performClick();
        Intent intent = started(main, stickerActivity.class);
        // Sweets is the second pack of the Food row, and it opens with id 202.
        assertEquals("202", intent.getStringExtra("id"));
        assertEquals("Sweets", intent.getStringExtra("name"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showAllOpensTheCategoryPacksAndEveryThirdTapWaitsForTheInterstitial() throws Exception {
        MainActivity main = AppRun.launch(true);
        RecyclerView rows = loadedRows(main);
        rows.getChildAt(1).findViewById(R.id.showAllBtn).performClick();
        started(main, packActivity.class);
        rows.getChildAt(3).findViewById(R.id.showAllBtn).performClick();
        Intent intent = started(main, packActivity.class);
        // The Weather row opens packActivity with category id 3.
        assertEquals("3", intent.getStringExtra("id"));
        assertEquals("Weather", intent.getStringExtra("name"));
        rows.getChildAt(2).findViewById(R.id.showAllBtn).performClick();
        // The third Show all tap starts nothing immediately. The start only appears once waitFor
        // has let the queued work run.
        assertNull(shadowOf(main).getNextStartedActivity());
        AppRun.waitFor(() -> true);
        intent = started(main, packActivity.class);
        assertEquals("Food", intent.getStringExtra("name"));

        Activity packs = AppRun.start(intent);
        assertEquals("Food", ((Toolbar) packs.findViewById(R.id.toolbar)).getTitle());
        GridView grid = packs.findViewById(R.id.packGridView);
        AppRun.waitFor(() -> grid.getChildCount() == 3);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) shown.addAll(AppRun.texts(grid.getChildAt(i)));
        // The grid lists each pack's name followed by its sticker count.
        assertEquals(List.of("Fruit", "3 Stickers", "Sweets", "5 Stickers", "Drinks", "3 Stickers"), shown);
        assertTilesShowWhole(grid);
        grid.getChildAt(1).performClick();
        assertEquals("202", started(packs, stickerActivity.class).getStringExtra("id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneADragUpBringsTheLastCategoryIntoReachAndItsPacksShowWhole() throws Exception {
        MainActivity main = AppRun.launch(true);
        RecyclerView rows = loadedRows(main);
        int[] at = new int[2];
        rows.getLocationInWindow(at);
        // top and bottom are the list's bounds in the window. The last row's Show all starts below
        // bottom, out of view.
        int top = at[1], bottom = at[1] + rows.getHeight();
        View showAll = rows.getChildAt(3).findViewById(R.id.showAllBtn);
        showAll.getLocationInWindow(at);
        assertTrue(at[1] > bottom);
        for (int drag = 0; drag < 2; drag++) {
            touch(main, MotionEvent.ACTION_DOWN, 100, bottom - 20);
            // Each drag runs from 20 px above the bottom to 20 px below the top in ten moves. For
            // example, with top 200 and bottom 1800, each move covers (1800 - 200 - 40) / 10 = 156
            // px.
            for (int i = 1; i <= 10; i++) touch(main, MotionEvent.ACTION_MOVE, 100, bottom - 20 - (bottom - top - 40) * i / 10f);
            touch(main, MotionEvent.ACTION_UP, 100, top + 20);
        }
        showAll.getLocationInWindow(at);
        // After the drags, the button must lie wholly inside the list, and a tap 10 px in from its
        // corner must reach it.
        assertTrue(at[1] > top && at[1] + showAll.getHeight() < bottom);
        touch(main, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10);
        touch(main, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10);
        Intent intent = started(main, packActivity.class);
        assertEquals("Weather", intent.getStringExtra("name"));

        GridView grid = AppRun.start(intent).findViewById(R.id.packGridView);
        AppRun.waitFor(() -> grid.getChildCount() == 3);
        assertTilesShowWhole(grid);
    }

    @Test
    public void aFailedCategoryQueryLeavesTheListEmpty() throws Exception {
        AppRun.server().setFailing(true);
        try {
            MainActivity main = AppRun.launch(true);
            RecyclerView rows = main.findViewById(R.id.categoryRecyclerView);
            // The condition turns true only once the deadline has passed, so the wait lasts about
            // 1.5 seconds of wall time. This gives a failing query time to return before the list
            // is checked for being empty.
            long end = System.currentTimeMillis() + 1500;
            AppRun.waitFor(() -> System.currentTimeMillis() > end);
            assertEquals(0, rows.getChildCount());
        } finally {
            // The reset is in finally so that the server's failing state does not carry into later
            // tests.
            AppRun.server().setFailing(false);
        }
    }
}
