// Stand-in for Glide's Transformation: turns a decoded bitmap into one for a width x height target.
package com.bumptech.glide.load;

import android.graphics.Bitmap;

public interface Transformation {
    Bitmap transform(Bitmap source, int width, int height);
}
