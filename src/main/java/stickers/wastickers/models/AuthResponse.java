/*
 * Holds one authentication reply that Gson decodes by filling each private field from the JSON key
 * named in its @SerializedName annotation; keys missing from the JSON leave their field null,
 * hence the @Nullable getters. A separate static apiKey, reached through the Companion object, is
 * shared by every instance and outlives any single reply.
 */
package stickers.wastickers.models;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class AuthResponse {

    @SerializedName("inrdeal")
    private String inrdeal;
    @SerializedName("ironsrc")
    private String ironsrc;
    @SerializedName("isanimated")
    private String isanimated;
    @SerializedName("result")
    private String result;
    @SerializedName("version")
    private Version version;

    @Nullable
    public final String getInrdeal() {
        return this.inrdeal;
    }

    @Nullable
    public final String getIronsrc() {
        return this.ironsrc;
    }

    @Nullable
    public final String getIsanimated() {
        return this.isanimated;
    }

    @Nullable
    public final String getResult() {
        return this.result;
    }

    @Nullable
    public final Version getVersion() {
        return this.version;
    }

    public final void setInrdeal(@Nullable String inrdeal) {
        this.inrdeal = inrdeal;
    }

    public final void setIronsrc(@Nullable String ironsrc) {
        this.ironsrc = ironsrc;
    }

    public final void setIsanimated(@Nullable String isanimated) {
        this.isanimated = isanimated;
    }

    public final void setResult(@Nullable String result) {
        this.result = result;
    }

    public final void setVersion(@Nullable Version version) {
        this.version = version;
    }

    /**
     * Groups the static apiKey accessors so callers write AuthResponse.Companion.getApiKey(); the
     * private constructor leaves the Companion field as its only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        @Nullable
        public final String getApiKey() {
            return AuthResponse.apiKey;
        }

        public final void setApiKey(@Nullable String apiKey) {
            AuthResponse.apiKey = apiKey;
        }
    }

    /**
     * Gson skips static fields by default, so this value never comes from the reply JSON and has
     * to be set through Companion.setApiKey.
     */
    private static String apiKey;

    public static final Companion Companion = new Companion();
}
