package stickers.wastickers.interfaces;

import m.b;
import m.i0.c;
import m.i0.e_2;
import m.i0.f_2;
import m.i0.o;

import stickers.wastickers.models.AuthResponse;
import stickers.wastickers.models.CategoryResponse;
import stickers.wastickers.models.PackResponse;
import stickers.wastickers.models.StickerResponse;

public interface ApiInterface {

    @f_2("apikey")
    b<AuthResponse> getApiKey();

    @e_2
    @o("apilsthd")
    b<StickerResponse> getStickerPack(@c("data") String data,@c("id") String id);

    @e_2
    @o("apilsthwp")
    b<CategoryResponse> getCategory(@c("data") String data,@c("limit") String limit);

    @e_2
    @o("apilsdthsa")
    b<PackResponse> getPacks(@c("data") String data,@c("cid") String cid);

}
