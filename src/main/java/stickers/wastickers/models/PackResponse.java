/*
 * Top-level wrapper for a pack listing: Gson reads the JSON result object into a PackResult
 * holding the pack entries.
 */
package stickers.wastickers.models;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class PackResponse {

    @SerializedName("result")
    private PackResult result;

    @Nullable
    public final PackResult getResult() {
        return this.result;
    }

    public final void setResult(@Nullable PackResult packResult) {
        this.result = packResult;
    }
}
