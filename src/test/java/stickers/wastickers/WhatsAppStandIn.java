// Stands in for WhatsApp: answers the app's ENABLE_STICKER_PACK request after reading the pack through the app's provider.
package stickers.wastickers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowActivity;

public final class WhatsAppStandIn {
    /**
     * The ENABLE_STICKER_PACK intent that was answered.
     */
    public Intent request;
    public String name;
    /**
     * The sticker_pack_icon value, used as the tray's asset file name.
     */
    public String trayFile;
    /** Sticker file names, in the provider's order, with the byte count read for each. */
    public final Map<String, Integer> stickers = new LinkedHashMap<>();
    /**
     * The byte count of the tray image.
     */
    public int trayBytes;
    /** The validation_error sent back, or null when the answer was RESULT_OK. */
    public String error;

    /** Takes the request the activity started, reads the pack and answers the activity. */
    public static WhatsAppStandIn answer(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // Takes the next recorded start-for-result off the activity's list, so each answer needs
        // its own request.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        if (started == null || !"com.whatsapp.intent.action.ENABLE_STICKER_PACK".equals(started.intent.getAction())) {
            throw new AssertionError("no ENABLE_STICKER_PACK request");
        }
        WhatsAppStandIn whatsApp = new WhatsAppStandIn();
        whatsApp.request = started.intent;
        // Any exception from reading, including a missing cursor or an unreadable asset, becomes
        // RESULT_CANCELED with validation_error set to the exception's toString, such as
        // "java.io.IOException: no metadata for pack nope".
        try {
            whatsApp.read(activity.getContentResolver(), started.intent.getStringExtra("sticker_pack_authority"),
                    started.intent.getStringExtra("sticker_pack_id"));
            // Delivers the result back to the activity that started the request.
            shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        } catch (Exception e) {
            whatsApp.error = e.toString();
            shadow.receiveResult(started.intent, Activity.RESULT_CANCELED,
                    new Intent().putExtra("validation_error", whatsApp.error));
        }
        return whatsApp;
    }

    private void read(ContentResolver resolver, String authority, String id) throws IOException {
        Uri base = new Uri.Builder().scheme("content").authority(authority).build();
        // Queries metadata/<id>; a null or empty cursor means the pack is unknown.
        try (Cursor c = resolver.query(base.buildUpon().appendPath("metadata").appendPath(id).build(), null, null, null, null)) {
            if (c == null || !c.moveToFirst()) {
                throw new IOException("no metadata for pack " + id);
            }
            name = c.getString(c.getColumnIndexOrThrow("sticker_pack_name"));
            trayFile = c.getString(c.getColumnIndexOrThrow("sticker_pack_icon"));
        }
        try (Cursor c = resolver.query(base.buildUpon().appendPath("stickers").appendPath(id).build(), null, null, null, null)) {
            while (c != null && c.moveToNext()) {
                // Names go in with size 0 until the assets are read, and a null cursor leaves the
                // map empty.
                stickers.put(c.getString(c.getColumnIndexOrThrow("sticker_file_name")), 0);
            }
        }
        if (stickers.isEmpty()) {
            // A pack with no sticker rows is treated as an error, the same as an unknown id.
            throw new IOException("no stickers in pack " + id);
        }
        Uri assets = base.buildUpon().appendPath("stickers_asset").appendPath(id).build();
        // The tray is read before the stickers, so a missing tray image fails the whole request.
        trayBytes = size(resolver, assets.buildUpon().appendPath(trayFile).build());
        for (String file : stickers.keySet()) {
            // Replacing the value of a key already present is not a structural change, so this put
            // inside the keySet loop keeps the order and raises no
            // ConcurrentModificationException.
            stickers.put(file, size(resolver, assets.buildUpon().appendPath(file).build()));
        }
    }

    private static int size(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            // Reads the whole stream to count its bytes; an asset the provider cannot open throws
            // here.
            return in.readAllBytes().length;
        }
    }
}
