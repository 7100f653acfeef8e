/*
 * Same JSON shape as Category, with cid, title and a stikker list, but here Gson decodes each
 * stikker element into a Pack rather than a Stikker.
 */
package stickers.wastickers.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class PackResult {

    @SerializedName("cid")
    private String cid;
    /**
     * Gson takes the element type from this field's generic declaration; the getter returns the
     * list itself, not a copy.
     */
    @SerializedName("stikker")
    private ArrayList<Pack> stikker;
    @SerializedName("title")
    private String title;

    @Nullable
    public final String getCid() {
        return this.cid;
    }

    @Nullable
    public final ArrayList<Pack> getStikker() {
        return this.stikker;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setCid(@Nullable String cid) {
        this.cid = cid;
    }

    public final void setStikker(@Nullable ArrayList<Pack> stikker) {
        this.stikker = stikker;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
