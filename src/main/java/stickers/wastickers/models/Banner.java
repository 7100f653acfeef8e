/*
 * Describes the banner that Gson builds from the banner object of a StickerResult, with one
 * nullable string per JSON key.
 */
package stickers.wastickers.models;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class Banner {

    /**
     * id is kept as a String, so matching it against other ids is a text comparison, and a missing
     * key leaves it null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("publisher")
    private String publisher;
    /**
     * thumb is stored exactly as received; nothing in this class resolves or checks it.
     */
    @SerializedName("thumb")
    private String thumb;

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getPublisher() {
        return this.publisher;
    }

    @Nullable
    public final String getThumb() {
        return this.thumb;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setPublisher(@Nullable String publisher) {
        this.publisher = publisher;
    }

    public final void setThumb(@Nullable String thumb) {
        this.thumb = thumb;
    }
}
