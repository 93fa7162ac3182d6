package com.alipay.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class DrawableConverter {

    private DrawableConverter() {
    }

    /**
     * A BitmapDrawable gives its own bitmap, which recycling leaves alone since the drawable still
     * holds it. Any other drawable is drawn into a pool bitmap of the given size, or of its
     * intrinsic size where the given one is not positive; null when neither gives a size.
     */
    @Nullable
    static Resource<Bitmap> convert(@NonNull BitmapPool bitmapPool, @NonNull Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            final Bitmap own = ((BitmapDrawable) drawable).getBitmap();
            return new Resource<Bitmap>() {
                @NonNull
                @Override
                public Bitmap get() {
                    return own;
                }

                @Override
                public void recycle() {
                    // Not ours to give back.
                }
            };
        }
        int targetWidth = width > 0 ? width : drawable.getIntrinsicWidth();
        int targetHeight = height > 0 ? height : drawable.getIntrinsicHeight();
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }
        Bitmap bitmap = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, targetWidth, targetHeight);
        drawable.draw(canvas);
        canvas.setBitmap(null);
        return BitmapResource.obtain(bitmap, bitmapPool);
    }
}
