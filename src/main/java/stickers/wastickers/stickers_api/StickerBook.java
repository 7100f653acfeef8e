package stickers.wastickers.stickers_api;

import java.util.ArrayList;
import java.util.List;

/** The packs handed to WhatsApp in this run, which the content provider serves. */
public final class StickerBook {
    private static final List<StickerPack> packs = new ArrayList<>();

    private StickerBook() {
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
