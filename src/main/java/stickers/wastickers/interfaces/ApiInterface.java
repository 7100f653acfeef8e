/*
 * Declares Retrofit endpoints, resolved against ApiClient's base URL, that return Call objects for
 * an API key, a sticker pack, categories and packs. The three POSTs send form-encoded fields, each
 * a "data" string plus id, limit or cid.
 */
package stickers.wastickers.interfaces;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import stickers.wastickers.models.AuthResponse;
import stickers.wastickers.models.CategoryResponse;
import stickers.wastickers.models.PackResponse;
import stickers.wastickers.models.StickerResponse;

public interface ApiInterface {

    @GET("apikey")
    Call<AuthResponse> getApiKey();

    @FormUrlEncoded
    @POST("apilsthd")
    Call<StickerResponse> getStickerPack(@Field("data") String data,@Field("id") String id);

    @FormUrlEncoded
    @POST("apilsthwp")
    Call<CategoryResponse> getCategory(@Field("data") String data,@Field("limit") String limit);

    @FormUrlEncoded
    @POST("apilsdthsa")
    Call<PackResponse> getPacks(@Field("data") String data,@Field("cid") String cid);

}
