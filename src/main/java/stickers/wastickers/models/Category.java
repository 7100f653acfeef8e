/*
 * Models one entry of Result's category list: a cid, a title and the Stikker entries found under
 * the JSON key stikker, all filled by Gson.
 */
package stickers.wastickers.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class Category {

    @SerializedName("cid")
    private String cid;
    /**
     * The getter hands back this same list, not a copy, so edits a caller makes are seen by every
     * holder of this Category.
     */
    @SerializedName("stikker")
    private ArrayList<Stikker> stikker;
    @SerializedName("title")
    private String title;

    @Nullable
    public final String getCid() {
        return this.cid;
    }

    @Nullable
    public final ArrayList<Stikker> getStikker() {
        return this.stikker;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setCid(@Nullable String cid) {
        this.cid = cid;
    }

    public final void setStikker(@Nullable ArrayList<Stikker> stikker) {
        this.stikker = stikker;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
