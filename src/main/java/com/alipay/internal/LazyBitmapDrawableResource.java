/*
 * Defers building the BitmapDrawable until the first get, then returns that same drawable on every
 * later get. recycle passes straight through to the wrapped bitmap resource.
 */
package com.alipay.internal;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

/**
 * Wraps a bitmap resource as a BitmapDrawable, made on the first get.
 */
public final class LazyBitmapDrawableResource implements Resource<BitmapDrawable> {
    private final Resources resources;
    private final Resource<Bitmap> bitmapResource;
    /**
     * Null until the first get, then fixed.
     */
    private BitmapDrawable drawable;

    private LazyBitmapDrawableResource(Resources resources, Resource<Bitmap> bitmapResource) {
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    public static LazyBitmapDrawableResource obtain(@NonNull Resources resources, @NonNull Resource<Bitmap> bitmapResource) {
        return new LazyBitmapDrawableResource(resources, bitmapResource);
    }

    @NonNull
    @Override
    public BitmapDrawable get() {
        if (drawable == null) {
            drawable = new BitmapDrawable(resources, bitmapResource.get());
        }
        return drawable;
    }

    @Override
    public void recycle() {
        // The cached drawable is kept and still refers to the returned bitmap, so it must not be
        // drawn after recycle.
        bitmapResource.recycle();
    }
}
