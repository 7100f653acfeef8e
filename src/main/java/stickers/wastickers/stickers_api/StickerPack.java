/*
 * Holds one pack's metadata and stickers for StickerBook and the content provider. The tray's file
 * name is derived once from its URI. addSticker gives each new sticker a file name that no other
 * entry in the pack uses. That file name is the key getSticker and openAssetFile use to look up
 * images.
 */
package stickers.wastickers.stickers_api;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** A sticker pack as WhatsApp reads it; plain fields only, so Gson stores and restores it. */
public class StickerPack {
    private final String identifier;
    private final String name;
    private final String publisher;
    private final String trayImageUri;
    /**
     * This is derived from trayImageUri by Sticker.fileName; for example, .../drawable/aa gives
     * aa.png.
     */
    private final String trayImageFile;
    private final String publisherEmail;
    private final String publisherWebsite;
    private final String privacyPolicyWebsite;
    private final String licenseAgreementWebsite;
    private final List<Sticker> stickers = new ArrayList<>();

    public StickerPack(String identifier, String name, String publisher, String trayImageUri, String publisherEmail,
                       String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite, Context context) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageUri = trayImageUri;
        this.trayImageFile = Sticker.fileName(trayImageUri);
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
    }

    /** Adds the image under a file name unique in the pack (shared with the tray only for the same image). */
    public void addSticker(Uri uri, Context context) {
        String base = Sticker.fileName(uri.toString());
        String name = base;
        // Prefixes are always built from base, not from the previous try, so cat.webp added three
        // times gives cat.webp, 1_cat.webp and 2_cat.webp. The same URI added twice is still
        // stored twice.
        for (int n = 1; isTaken(name, uri.toString()); n++) {
            name = n + "_" + base;
        }
        stickers.add(new Sticker(uri.toString(), name));
    }

    private boolean isTaken(String fileName, String uri) {
        // A sticker may share the tray's file name only when it is the tray image itself; a
        // different image named aa.png becomes 1_aa.png.
        if (fileName.equals(trayImageFile) && !uri.equals(trayImageUri)) {
            return true;
        }
        return getSticker(fileName) != null;
    }

    /**
     * Searches linearly by exact file name and returns null when no sticker has it.
     */
    public Sticker getSticker(String fileName) {
        for (Sticker sticker : stickers) {
            if (sticker.getFileName().equals(fileName)) {
                return sticker;
            }
        }
        return null;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getTrayImageUri() {
        return trayImageUri;
    }

    public String getTrayImageFile() {
        return trayImageFile;
    }

    public String getPublisherEmail() {
        return publisherEmail;
    }

    public String getPublisherWebsite() {
        return publisherWebsite;
    }

    public String getPrivacyPolicyWebsite() {
        return privacyPolicyWebsite;
    }

    public String getLicenseAgreementWebsite() {
        return licenseAgreementWebsite;
    }

    /**
     * Returns the live list, so callers see and can change the pack's stickers.
     */
    public List<Sticker> getStickers() {
        return stickers;
    }
}
