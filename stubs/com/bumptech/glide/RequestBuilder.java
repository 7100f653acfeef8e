// Stand-in for Glide's RequestBuilder: decodes and transforms off the main thread, sets the image on it.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import network.StubNetwork;

public final class RequestBuilder {
    private final Context context;
    private final Object model;
    private int placeholder, error;
    private Transformation transformation;
    // Kept as asked; the stand-in caches nothing, so every load decodes afresh.
    boolean skipMemoryCache;
    DiskCacheStrategy diskCacheStrategy;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public RequestBuilder error(int resId) {
        error = resId;
        return this;
    }

    public RequestBuilder skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public RequestBuilder transform(Transformation t) {
        transformation = t;
        return this;
    }

    public void into(ImageView view) {
        Glide.targets.put(view, this);
        if (placeholder != 0) view.setImageResource(placeholder); else view.setImageDrawable(null);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Unlike Glide, which waits for layout to learn the target size, this stub takes the
        // measured size, else the layout-param size; a value of zero or below (MATCH_PARENT gives
        // -1) falls back to the bitmap's own size below.
        int w = view.getWidth() > 0 ? view.getWidth() : lp != null ? lp.width : 0;
        int h = view.getHeight() > 0 ? view.getHeight() : lp != null ? lp.height : 0;
        Glide.executor.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode();
                if (bitmap != null && transformation != null)
                    bitmap = transformation.transform(bitmap, w > 0 ? w : bitmap.getWidth(), h > 0 ? h : bitmap.getHeight());
            } catch (Exception e) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            Glide.onMain(() -> {
                // Glide clears a view's earlier request when a new one starts, but here the
                // earlier load still runs and its result is only dropped.
                if (Glide.targets.get(view) != this) return;
                Glide.targets.remove(view);
                if (result != null) view.setImageBitmap(result);
                else if (error != 0) view.setImageResource(error);
            });
        });
    }

    private Bitmap decode() throws IOException {
        if (model instanceof File) return BitmapFactory.decodeFile(((File) model).getPath());
        if (model == null) return null;
        String s = model.toString();
        if (s.startsWith("http://") || s.startsWith("https://")) {
            byte[] bytes = StubNetwork.fetch(s);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        if (s.startsWith("file:") || s.startsWith("content:") || s.startsWith("android.resource:")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(s))) {
                return BitmapFactory.decodeStream(in);
            }
        }
        return BitmapFactory.decodeFile(s);
    }
}
