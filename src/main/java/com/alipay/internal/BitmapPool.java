/*
 * Source and sink of reusable bitmaps; get is declared never to return null.
 */
package com.alipay.internal;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapPool {

    @NonNull
    Bitmap get(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);
}
