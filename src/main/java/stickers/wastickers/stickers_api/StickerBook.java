package stickers.wastickers.stickers_api;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The packs the content provider serves to WhatsApp: those stored under "savedStickers" and "stickers"
 * when the provider started, and those handed to WhatsApp in this run, which replace a stored one
 * with the same identifier.
 */
public final class StickerBook {
    private static final List<StickerPack> packs = new ArrayList<>();

    private StickerBook() {
    }

    /** Adds the packs stored in the app's preferences, as its screens read them, that it doesn't hold yet. */
    public static synchronized void addStoredStickerPacks(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
        Type stickersType = new TypeToken<List<? extends StickerPack>>() {
        }.getType();
        for (String key : new String[]{"savedStickers", "stickers"}) {
            List<StickerPack> stored = new Gson().fromJson(prefs.getString(key, null), stickersType);
            if (stored != null) {
                for (StickerPack pack : stored) {
                    if (getStickerPackById(pack.getIdentifier()) == null) {
                        packs.add(pack);
                    }
                }
            }
        }
    }

    /** Adds the pack, replacing one with the same identifier. */
    public static synchronized void addStickerPackExisting(StickerPack pack) {
        StickerPack old = getStickerPackById(pack.getIdentifier());
        if (old == null) {
            packs.add(pack);
        } else {
            packs.set(packs.indexOf(old), pack);
        }
    }

    public static synchronized List<StickerPack> getAllStickerPacks() {
        return new ArrayList<>(packs);
    }

    public static synchronized StickerPack getStickerPackById(String identifier) {
        for (StickerPack pack : packs) {
            if (pack.getIdentifier().equals(identifier)) {
                return pack;
            }
        }
        return null;
    }
}
