/*
 * Keeps one process-wide Retrofit-backed ApiInterface in static state, reached through the
 * Companion object. getClient builds it on first use from the current base URL, an OkHttp client
 * and a Gson converter, then caches it. Later calls return the cached instance, so setBaseUrl only
 * affects clients built afterwards. Change the URL before the first getClient call, or clear the
 * cache with setApiInterface(null).
 */
package stickers.wastickers.interfaces;

import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    /**
     * Null until getClient or setApiInterface fills it; getClient builds a new client whenever it
     * finds null here.
     */
    private static ApiInterface apiInterface;
    public static final Companion Companion = new Companion(null);
    private static String baseUrl = "https://www.stickers-api.example/wastickers/index.php/";

    public static final class Companion {
        private Companion() {
        }

        public final ApiInterface getApiInterface() {
            return ApiClient.apiInterface;
        }

        public final String getBaseUrl() {
            return ApiClient.baseUrl;
        }

        // Lazily builds the Retrofit client with a body-logging interceptor and a Gson converter
        public final ApiInterface getClient() {
            if (getApiInterface() == null) {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

                // BODY logs the headers and full request and response payloads of every call.
                HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
                Intrinsics.checkNotNullParameter(level, "<set-?>");
                interceptor.setLevel(level);

                clientBuilder.interceptors().add(interceptor);

                OkHttpClient httpClient = clientBuilder.build();
                String url = getBaseUrl();

                Gson gson = new Gson();
                Retrofit retrofit = new Retrofit.Builder().baseUrl(url).client(httpClient)
                        .addConverterFactory(GsonConverterFactory.create(gson)).build();
                setApiInterface(retrofit.create(ApiInterface.class));
            }
            ApiInterface result = getApiInterface();
            // Turns a null cache into a NullPointerException, so a caller never receives null.
            if (result == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return result;
        }

        public final void setApiInterface(ApiInterface apiInterface) {
            ApiClient.apiInterface = apiInterface;
        }

        /**
         * Rejects null with an exception; the new URL is only read when getClient next builds a
         * client.
         */
        public final void setBaseUrl(String url) {
            Intrinsics.checkNotNullParameter(url, "<set-?>");
            baseUrl = url;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
