/*
 * Exercises stickerActivity's download-and-add flow against the test server and WhatsAppStandIn.
 * openCats reaches the screen from Explore and waits until the pack count text is filled. download
 * and downloadAll both press Download but wait on different signals: the first waits for the
 * add-pack request to WhatsApp, and the second waits for the downloader's request map to empty,
 * which also covers failures. saved reads the savedStickers entry that only a successful add
 * writes, so every failure path expects it to be null.
 */
package stickers.wastickers.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.internal.DownloadRequestQueue;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import stickers.wastickers.AppRun;
import stickers.wastickers.R;
import stickers.wastickers.WhatsAppLicensedCode.StickerContentProvider;
import stickers.wastickers.WhatsAppStandIn;
import stickers.wastickers.stickers_api.StickerPack;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {
    private static final String[] FILES = {"cats_1.png", "cats_2.png", "cats_3.png"};

    /** Taps the first pack (Cats, 101) of the first category row on Explore; waits for the pack to load. */
    private static stickerActivity openCats(MainActivity main) throws Exception {
        RecyclerView rows = main.findViewById(R.id.categoryRecyclerView);
        // Row 0 of the list has no texts, so the first category is row 1. Waiting for more than
        // one child makes sure that row is bound.
        AppRun.waitFor(() -> rows.getChildCount() > 1);
        RecyclerView packs = rows.getChildAt(1).findViewById(R.id.recyclerView);
        packs.getChildAt(0).findViewById(R.id.stickerTile).performClick();
        stickerActivity screen = (stickerActivity) AppRun.next(main);
        // packCount is filled once the pack has loaded, so a non-empty text marks the screen as
        // ready.
        AppRun.waitFor(() -> ((TextView) screen.findViewById(R.id.packCount)).length() > 0);
        return screen;
    }

    /** Taps Download and waits for the app's request to WhatsApp (the tile tap is logged there too). */
    private static File download(stickerActivity screen) throws Exception {
        screen.findViewById(R.id.downloadBtn).performClick();
        // Until the enable request arrives, the next recorded start for a result is the tile tap,
        // whose intent has no action. The returned folder is where the test expects the downloaded
        // files.
        AppRun.waitFor(() -> "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
                .equals(shadowOf(screen).peekNextStartedActivityForResult().intent.getAction()));
        return new File(screen.getFilesDir(), ".whatsapp_stickers");
    }

    /** Taps Download and waits until every sticker's download has finished or failed. */
    private static void downloadAll(stickerActivity screen) throws Exception {
        screen.findViewById(R.id.downloadBtn).performClick();
        // An empty request map means every download finished or failed, including the case where
        // no request to WhatsApp follows. Idling then runs the completion work posted to the main
        // thread.
        AppRun.waitFor(() -> DownloadRequestQueue.getInstance().currentRequestMap.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String saved(Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sp.getString("savedStickers", null);
    }

    @Test
    public void showsPackDownloadsItAndSavesItOnWhatsAppsOk() throws Exception {
        MainActivity main = AppRun.launch(true);
        stickerActivity screen = openCats(main);
        assertEquals("Cats", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        assertEquals(Arrays.asList("Cats", "Cats", "Sample Author", "3 Stickers", "Download"),
                AppRun.texts(screen.findViewById(android.R.id.content)));
        assertEquals(3, ((GridView) screen.findViewById(R.id.stickerGridView)).getAdapter().getCount());

        File dir = download(screen);
        for (String name : FILES) {
            // Each downloaded file must match the server's source byte for byte.
            assertArrayEquals(name, Files.readAllBytes(new File("stubs/backend/Sticker", name).toPath()),
                    Files.readAllBytes(new File(dir, name).toPath()));
        }
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.downloadBar)).getProgress());
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals("101", request.getStringExtra("sticker_pack_id"));
        // The request names the pack by its id, by the content provider's authority and by its
        // name.
        assertEquals(StickerContentProvider.AUTHORITY, request.getStringExtra("sticker_pack_authority"));
        assertEquals("Cats", request.getStringExtra("sticker_pack_name"));

        WhatsAppStandIn whatsApp = WhatsAppStandIn.answer(screen);
        assertNull(whatsApp.error);
        assertEquals(new HashSet<>(Arrays.asList(FILES)), whatsApp.stickers.keySet());
        // An accepted add stores the pack as a one-element JSON array under savedStickers. The
        // screen then swaps the button and the progress bar for the alreadySaved view.
        StickerPack[] stored = new Gson().fromJson(saved(screen), StickerPack[].class);
        assertEquals(1, stored.length);
        assertEquals("101", stored[0].getIdentifier());
        assertEquals(3, stored[0].getStickers().size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.alreadySaved).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.downloadBtn).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.downloadBar).getVisibility());

        screen.finish();
        // A new screen for the same pack must read the stored list and open already in the saved
        // state.
        stickerActivity again = openCats(main);
        assertEquals(View.VISIBLE, again.findViewById(R.id.alreadySaved).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.downloadBtn).getVisibility());
    }

    @Test
    public void aFailedDownloadACancelOrAValidationErrorSavesNothingAndDownloadCanBeTappedAgain() throws Exception {
        stickerActivity screen = openCats(AppRun.launch(true));
        // A folder where the second sticker's file goes makes its download fail.
        File blocked = new File(screen.getFilesDir(), ".whatsapp_stickers/" + FILES[1]);
        assertTrue(blocked.mkdirs());
        downloadAll(screen);
        // One failed file fails the whole download: a toast appears, the button comes back and the
        // bar is hidden.
        assertEquals("Error downloading stickers!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.downloadBtn).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.downloadBar).getVisibility());
        // The latest start is still the tile tap: nothing was asked of WhatsApp.
        assertNull(shadowOf(screen).peekNextStartedActivityForResult().intent.getAction());

        assertTrue(blocked.delete());
        downloadAll(screen);
        IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // One request, once all three stickers of this tap are in.
        assertNull(shadowOf(screen).peekNextStartedActivityForResult().intent.getAction());
        // A cancel with no result intent stores nothing and leaves Download available.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(saved(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.downloadBtn).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.alreadySaved).getVisibility());

        File dir = download(screen);
        // With a downloaded sticker file removed before the answer, the reply carries an error and
        // nothing is stored.
        Files.delete(new File(dir, FILES[1]).toPath());

        WhatsAppStandIn whatsApp = WhatsAppStandIn.answer(screen);
        assertNotNull(whatsApp.error);
        assertNull(saved(screen));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.alreadySaved).getVisibility());
    }
}
