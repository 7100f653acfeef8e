/*
 * Models one sticker entry inside a Category's stikker list, decoded by Gson with every value held
 * as a nullable String.
 */
package stickers.wastickers.models;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class Stikker {

    @SerializedName("author")
    private String author;
    @SerializedName("id")
    private String id;
    /**
     * Gson matches these keys exactly, so the JSON must spell them Isfree and Isnew; lowercase
     * isfree or isnew would leave both fields null.
     */
    @SerializedName("Isfree")
    private String Isfree;
    @SerializedName("Isnew")
    private String Isnew;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("title")
    private String title;

    @Nullable
    public final String getAuthor() {
        return this.author;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    /**
     * The value comes back as raw text; nothing here turns it into a boolean, so callers must
     * compare the string themselves.
     */
    @Nullable
    public final String getIsfree() {
        return this.Isfree;
    }

    @Nullable
    public final String getIsnew() {
        return this.Isnew;
    }

    @Nullable
    public final String getThumb() {
        return this.thumb;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setAuthor(@Nullable String author) {
        this.author = author;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setIsfree(@Nullable String isFree) {
        this.Isfree = isFree;
    }

    public final void setIsnew(@Nullable String isNew) {
        this.Isnew = isNew;
    }

    public final void setThumb(@Nullable String thumb) {
        this.thumb = thumb;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
