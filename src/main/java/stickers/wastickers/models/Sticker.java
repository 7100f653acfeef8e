/*
 * Wraps the single stikker string of one entry in StickerResult's data list; an element without
 * that key yields a Sticker whose value is null.
 */
package stickers.wastickers.models;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class Sticker {

    @SerializedName("stikker")
    private String stikker;

    @Nullable
    public final String getStikker() {
        return this.stikker;
    }

    public final void setStikker(@Nullable String stikker) {
        this.stikker = stikker;
    }
}
