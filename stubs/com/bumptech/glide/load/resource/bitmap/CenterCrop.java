// Stand-in for Glide's CenterCrop: scales to cover width x height and crops the middle.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.Transformation;

public class CenterCrop implements Transformation {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        return crop(source, width, height);
    }

    static Bitmap crop(Bitmap source, int width, int height) {
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((width - source.getWidth() * scale) / 2f, (height - source.getHeight() * scale) / 2f);
        // This always makes a new ARGB_8888 bitmap, whereas Glide returns the source when the
        // sizes already match.
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(source, m, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return out;
    }
}
