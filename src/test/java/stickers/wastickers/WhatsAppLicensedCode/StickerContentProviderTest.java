/*
 * Drives the content provider the way WhatsApp does. The first test puts a pack with file,
 * duplicate and resource stickers into StickerBook, sends the enable request, and has
 * WhatsAppStandIn read back the metadata, the sticker list and every image's bytes. It also checks
 * unknown ids. The second test stores a pack as JSON in preferences only and shows that a newly
 * created provider serves it.
 */
package stickers.wastickers.WhatsAppLicensedCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stickers.wastickers.R;
import stickers.wastickers.WhatsAppStandIn;
import stickers.wastickers.stickers_api.StickerBook;
import stickers.wastickers.stickers_api.StickerPack;

@RunWith(RobolectricTestRunner.class)
public class StickerContentProviderTest {
    /**
     * This is the intent the app sends to add a pack; WhatsAppStandIn reads the id and authority
     * extras from it.
     */
    private static Intent request(String id) {
        return new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK").putExtra("sticker_pack_id", id)
                .putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY).putExtra("sticker_pack_name", "P");
    }

    @Test
    public void servesPacksFromStickerBookAndNothingForUnknownIds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Writing 123 zero bytes means the size read back through the provider identifies this
        // file.
        File file = new File(activity.getFilesDir(), "cat.webp");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[123]);
        }
        // This URI is used both as the tray and as a sticker, so that sticker may share the tray's
        // file name aa.png.
        String aa = "android.resource://stickers.wastickers/drawable/aa";
        StickerPack pack = new StickerPack("p1", "Pack p1", "Me", aa, "e", "w", "pp", "la", activity);
        pack.addSticker(Uri.fromFile(file), activity);
        // The same file is added twice, so the second copy is named 1_cat.webp.
        pack.addSticker(Uri.fromFile(file), activity);
        pack.addSticker(Uri.parse(aa), activity);
        pack.addSticker(Uri.parse("android.resource://stickers.wastickers/drawable/bb"), activity);
        // Adding by identifier replaces any p1 already held.
        StickerBook.addStickerPackExisting(pack);

        // Request code 200 only serves to start the activity for a result; WhatsAppStandIn answers
        // it.
        activity.startActivityForResult(request("p1"), 200);
        WhatsAppStandIn whatsApp = WhatsAppStandIn.answer(activity);
        assertNull(whatsApp.error);
        assertEquals("Pack p1", whatsApp.name);
        assertEquals("aa.png", whatsApp.trayFile);
        // The order matches the order of the addSticker calls.
        assertEquals(Arrays.asList("cat.webp", "1_cat.webp", "aa.png", "bb.png"), new ArrayList<>(whatsApp.stickers.keySet()));
        assertEquals(123, (int) whatsApp.stickers.get("1_cat.webp"));
        try (InputStream in = activity.getResources().openRawResource(R.drawable.bb)) {
            // bb.png is served from the android.resource URI, so its size equals the raw
            // resource's size.
            assertEquals(whatsApp.stickers.get("bb.png").intValue(), in.readAllBytes().length);
        }
        assertTrue(whatsApp.trayBytes > 0);

        Uri all = Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/metadata");
        try (Cursor c = activity.getContentResolver().query(all, null, null, null, null)) {
            // The count is at least one, because StickerBook's static list can hold packs besides
            // p1.
            assertTrue(c.getCount() >= 1);
        }
        try (Cursor c = activity.getContentResolver().query(Uri.withAppendedPath(all, "nope"), null, null, null, null)) {
            // An unknown id gives an empty cursor rather than null.
            assertFalse(c.moveToFirst());
        }
        activity.startActivityForResult(request("nope"), 200);
        // Read errors come back as the exception text, here from the missing metadata.
        assertTrue(WhatsAppStandIn.answer(activity).error.contains("no metadata"));
    }

    @Test
    public void aNewProviderServesThePacksStoredBeforeIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "dog.webp");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[77]);
        }
        StickerPack pack = new StickerPack("stored1", "Stored", "Me", "android.resource://stickers.wastickers/drawable/aa",
                "e", "w", "pp", "la", app);
        pack.addSticker(Uri.fromFile(file), app);
        app.getSharedPreferences(app.getPackageName(), 0).edit()
                .putString("savedStickers", new Gson().toJson(Collections.singletonList(pack))).commit();
        // The pack is stored but not yet loaded.
        assertNull(StickerBook.getStickerPackById("stored1"));

        // Creating the provider runs onCreate, which pulls the stored packs into StickerBook.
        Robolectric.buildContentProvider(StickerContentProvider.class).create(StickerContentProvider.AUTHORITY);
        Uri uri = Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/metadata/stored1");
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Stored", c.getString(c.getColumnIndexOrThrow("sticker_pack_name")));
        }
        uri = Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/stickers_asset/stored1/dog.webp");
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // The file URI survived the Gson round trip, and the image is opened through it.
            assertEquals(77, in.readAllBytes().length);
        }
    }
}
