package stickers.wastickers.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(List.of(List.of(),
                List.of("Animals", "Show all", "Cats", "Pixelhaus", "Dogs", "Pixelhaus", "Birds", "Pixelhaus"),
                List.of("Food", "Show all", "Fruit", "Pixelhaus", "Sweets", "Pixelhaus", "Drinks", "Pixelhaus"),
                List.of("Weather", "Show all", "Sun", "Pixelhaus", "Rain", "Pixelhaus", "Snow", "Pixelhaus")), shown);
        View sweets = ((RecyclerView) rows.getChildAt(2).findViewById(R.id.recyclerView)).getChildAt(1);
        ImageView thumbnail = sweets.findViewById(R.id.categoryImageView);
        AppRun.waitFor(() -> shadowOf(thumbnail.getDrawable()).getCreatedFromResId() == -1);
        sweets.performClick();
        Intent intent = started(main, stickerActivity.class);
        assertEquals("202", intent.getStringExtra("id"));
        assertEquals("Sweets", intent.getStringExtra("name"));
    }

    @Test
    public void showAllOpensTheCategoryPacksAndEveryThirdTapWaitsForTheInterstitial() throws Exception {
        MainActivity main = AppRun.launch(true);
        RecyclerView rows = loadedRows(main);
        rows.getChildAt(1).findViewById(R.id.showAllBtn).performClick();
        started(main, packActivity.class);
        rows.getChildAt(3).findViewById(R.id.showAllBtn).performClick();
        Intent intent = started(main, packActivity.class);
        assertEquals("3", intent.getStringExtra("id"));
        assertEquals("Weather", intent.getStringExtra("name"));
        rows.getChildAt(2).findViewById(R.id.showAllBtn).performClick();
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
        assertEquals(List.of("Fruit", "3 Stickers", "Sweets", "5 Stickers", "Drinks", "3 Stickers"), shown);
        grid.getChildAt(1).performClick();
        assertEquals("202", started(packs, stickerActivity.class).getStringExtra("id"));
    }

    @Test
    public void aFailedCategoryQueryLeavesTheListEmpty() throws Exception {
        AppRun.server().setFailing(true);
        try {
            MainActivity main = AppRun.launch(true);
            RecyclerView rows = main.findViewById(R.id.categoryRecyclerView);
            long end = System.currentTimeMillis() + 1500;
            AppRun.waitFor(() -> System.currentTimeMillis() > end);
            assertEquals(0, rows.getChildCount());
        } finally {
            AppRun.server().setFailing(false);
        }
    }
}
