package stickers.wastickers.stickers_api;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** One sticker of a pack: its image URI as a string, its file name in the pack and its emojis. */
public class Sticker {
    private final String uri;
    private final String fileName;
    private final List<String> emojis = new ArrayList<>();

    public Sticker(String uri, String fileName) {
        this.uri = uri;
        this.fileName = fileName;
    }

    public String getUri() {
        return uri;
    }

    public String getFileName() {
        return fileName;
    }

    public List<String> getEmojis() {
        return emojis;
    }

    /** The URI's last segment; bundled drawables (no extension) are PNGs. */
    static String fileName(String uri) {
        String name = Uri.parse(uri).getLastPathSegment();
        return name.contains(".") ? name : name + ".png";
    }
}
