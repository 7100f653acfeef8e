/*
 * Holds what a sticker listing returns: a Banner object and the data list of Sticker entries, each
 * decoded by Gson from its matching key.
 */
package stickers.wastickers.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class StickerResult {

    @SerializedName("banner")
    private Banner banner;
    /**
     * getData returns this list directly, so callers that edit it change the stored result.
     */
    @SerializedName("data")
    private ArrayList<Sticker> data;

    @Nullable
    public final Banner getBanner() {
        return this.banner;
    }

    @Nullable
    public final ArrayList<Sticker> getData() {
        return this.data;
    }

    public final void setBanner(@Nullable Banner banner) {
        this.banner = banner;
    }

    public final void setData(@Nullable ArrayList<Sticker> data) {
        this.data = data;
    }
}
