/*
 * Models one pack entry that Gson places in the stikker list of a PackResult, with each JSON key
 * kept as a nullable String.
 */
package stickers.wastickers.models;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class Pack {

    @SerializedName("author")
    private String author;
    @SerializedName("id")
    private String id;
    /**
     * The scou value is carried through as an opaque string; this class neither parses nor checks
     * it.
     */
    @SerializedName("scou")
    private String scou;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("title")
    private String title;

    @Nullable
    public final String getAuthor() {
        return this.author;
    }

    /**
     * id is text rather than a number, so matching it against other ids is a string comparison.
     */
    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getScou() {
        return this.scou;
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

    public final void setScou(@Nullable String scou) {
        this.scou = scou;
    }

    public final void setThumb(@Nullable String thumb) {
        this.thumb = thumb;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
