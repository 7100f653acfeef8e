/*
 * Holds the version object of an AuthResponse, a code and a msg, both read by Gson as strings and
 * null when their key is missing.
 */
package stickers.wastickers.models;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class Version {

    /**
     * code stays a String, so any numeric comparison must parse it first.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;

    @Nullable
    public final String getCode() {
        return this.code;
    }

    @Nullable
    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(@Nullable String code) {
        this.code = code;
    }

    public final void setMsg(@Nullable String msg) {
        this.msg = msg;
    }
}
