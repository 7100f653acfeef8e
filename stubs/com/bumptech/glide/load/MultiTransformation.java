// Stand-in for Glide's MultiTransformation: applies each transformation in turn.
package com.bumptech.glide.load;

import android.graphics.Bitmap;

public final class MultiTransformation implements Transformation {
    private final Transformation[] transformations;

    /**
     * An empty list is accepted and returns the source unchanged; Glide throws.
     */
    public MultiTransformation(Transformation... transformations) {
        this.transformations = transformations;
    }

    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        for (Transformation t : transformations) source = t.transform(source, width, height);
        return source;
    }
}
