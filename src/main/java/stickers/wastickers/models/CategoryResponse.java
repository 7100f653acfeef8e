/*
 * Top-level wrapper for a category listing: Gson reads the JSON result object into a Result, which
 * holds the categories and datacount.
 */
package stickers.wastickers.models;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class CategoryResponse {

    @SerializedName("result")
    private Result result;

    @Nullable
    public final Result getResult() {
        return this.result;
    }

    public final void setResult(@Nullable Result result) {
        this.result = result;
    }
}
