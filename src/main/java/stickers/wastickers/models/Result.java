/*
 * Payload of a CategoryResponse: the list of Category objects plus a datacount value, both filled
 * by Gson from the result object.
 */
package stickers.wastickers.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class Result {

    @SerializedName("category")
    private ArrayList<Category> category;
    /**
     * datacount stays a String, so a caller wanting a number must parse it and cope with null or
     * non-numeric text.
     */
    @SerializedName("datacount")
    private String datacount;

    @Nullable
    public final ArrayList<Category> getCategory() {
        return this.category;
    }

    @Nullable
    public final String getDatacount() {
        return this.datacount;
    }

    public final void setCategory(@Nullable ArrayList<Category> category) {
        this.category = category;
    }

    public final void setDatacount(@Nullable String datacount) {
        this.datacount = datacount;
    }
}
