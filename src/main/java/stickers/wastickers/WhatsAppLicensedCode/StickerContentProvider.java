/*
 * Answers WhatsApp's sticker queries from StickerBook's in-memory packs. On creation it loads the
 * packs stored in preferences into StickerBook. query turns the metadata and stickers paths into
 * MatrixCursors that are built fresh on each call. openAssetFile maps a pack id and a file name to
 * the stored image URI and opens it through the app's own ContentResolver. Writes are not
 * supported: insert, delete and update throw.
 */
package stickers.wastickers.WhatsAppLicensedCode;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;

import stickers.wastickers.stickers_api.Sticker;
import stickers.wastickers.stickers_api.StickerBook;
import stickers.wastickers.stickers_api.StickerPack;

/** Serves StickerBook's packs to WhatsApp by the paths and columns of its sticker provider contract. */
public class StickerContentProvider extends ContentProvider {
    public static final String AUTHORITY = "stickers.wastickers.WhatsAppLicensedCode.StickerContentProvider";
    /**
     * These are the codes the UriMatcher returns; STICKERS_ASSET is used only by openAssetFile,
     * and query's default branch returns null for it.
     */
    private static final int METADATA = 1, METADATA_PACK = 2, STICKERS = 3, STICKERS_ASSET = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // A '*' matches exactly one path segment, so metadata/<id> and stickers/<id> take one id,
        // and stickers_asset takes a pack id followed by a file name.
        MATCHER.addURI(AUTHORITY, "metadata", METADATA);
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_PACK);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS);
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
    }

    @Override
    public boolean onCreate() {
        // StickerBook is static and skips identifiers it already holds, so packs added earlier in
        // this process stay as they are and the stored ones fill in the rest.
        StickerBook.addStoredStickerPacks(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case METADATA:
                return metadata(StickerBook.getAllStickerPacks());
            case METADATA_PACK:
                StickerPack pack = StickerBook.getStickerPackById(uri.getLastPathSegment());
                // An unknown id gives an empty cursor with the full column set, not null.
                return metadata(pack == null ? Collections.<StickerPack>emptyList() : Collections.singletonList(pack));
            case STICKERS:
                MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
                pack = StickerBook.getStickerPackById(uri.getLastPathSegment());
                if (pack != null) {
                    for (Sticker sticker : pack.getStickers()) {
                        // Emojis are joined with commas, so a sticker with no emojis gets an empty
                        // string.
                        cursor.addRow(new Object[]{sticker.getFileName(), TextUtils.join(",", sticker.getEmojis())});
                    }
                }
                return cursor;
            default:
                // Unmatched paths get no cursor, and so do stickers_asset paths.
                return null;
        }
    }

    private static Cursor metadata(List<StickerPack> packs) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
                "animated_sticker_pack"});
        for (StickerPack p : packs) {
            // The icon column holds the tray's file name, which openAssetFile resolves back to the
            // tray URI. The store links are empty, image_data_version is the constant "1", and
            // both flags are 0 for every pack.
            cursor.addRow(new Object[]{p.getIdentifier(), p.getName(), p.getPublisher(), p.getTrayImageFile(), "", "",
                    p.getPublisherEmail(), p.getPublisherWebsite(), p.getPrivacyPolicyWebsite(),
                    p.getLicenseAgreementWebsite(), "1", 0, 0});
        }
        return cursor;
    }

    /** stickers_asset/<pack id>/<file name>: a sticker's or the tray image's bytes. */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        // The match is checked first, so segments.get(1) is read only on a stickers_asset path,
        // which always has three segments. Any other path ends in FileNotFoundException.
        StickerPack pack = MATCHER.match(uri) == STICKERS_ASSET ? StickerBook.getStickerPackById(segments.get(1)) : null;
        if (pack == null) {
            throw new FileNotFoundException(uri.toString());
        }
        Sticker sticker = pack.getSticker(segments.get(2));
        // Stickers are looked up first, and the tray's file name counts only when no sticker has
        // that name. For example, when a sticker and the tray share aa.png, the sticker's URI is
        // served.
        String stored = sticker != null ? sticker.getUri()
                : segments.get(2).equals(pack.getTrayImageFile()) ? pack.getTrayImageUri() : null;
        if (stored == null) {
            throw new FileNotFoundException(uri.toString());
        }
        Uri source = Uri.parse(stored);
        // A stored value without a scheme is taken as a plain file path and turned into a file
        // URI; file and android.resource URIs pass through unchanged.
        if (source.getScheme() == null) {
            source = Uri.fromFile(new File(stored));
        }
        // The source is opened read-only, whatever mode was asked for.
        return getContext().getContentResolver().openAssetFileDescriptor(source, "r");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
