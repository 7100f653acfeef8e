/*
 * Top-level wrapper for a sticker listing: Gson maps the JSON result object to a StickerResult
 * carrying a banner and the sticker data.
 */
package stickers.wastickers.models;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class StickerResponse {

    @SerializedName("result")
    private StickerResult result;

    @Nullable
    public final StickerResult getResult() {
        return this.result;
    }

    public final void setResult(@Nullable StickerResult stickerResult) {
        this.result = stickerResult;
    }
}
