/*
 * Stand-in for Glide (image loading), written from its callers in com.alipay.internal: only the
 * members they call.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.alipay.internal.BitmapPool;

/**
 * One instance for the app. Its bitmap pool makes a new bitmap for each get and recycles what is
 * put back.
 */
public class Glide {
    private static volatile Glide glide;

    private final BitmapPool bitmapPool = new BitmapPool() {
        @Override
        public Bitmap get(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void put(Bitmap bitmap) {
            bitmap.recycle();
        }
    };

    private Glide() {
    }

    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    glide = new Glide();
                }
            }
        }
        return glide;
    }

    public BitmapPool getBitmapPool() {
        return bitmapPool;
    }
}
