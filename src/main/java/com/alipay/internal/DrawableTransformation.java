/*
 * Applies a Bitmap transformation to a Drawable. The drawable is converted to a Bitmap resource
 * using the app's BitmapPool, then transformed, then wrapped again through
 * LazyBitmapDrawableResource. When conversion fails, isRequired chooses between throwing and
 * passing the input through. Equality, hash and the disk-cache key all come from the wrapped
 * Bitmap transformation alone, so two wrappers that differ only in isRequired compare equal.
 */
package com.alipay.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

public class DrawableTransformation implements Transformation<Drawable> {

    private final Transformation<Bitmap> bitmapTransformation;
    private final boolean isRequired;

    public DrawableTransformation(Transformation<Bitmap> bitmapTransformation, boolean isRequired) {
        this.bitmapTransformation = bitmapTransformation;
        this.isRequired = isRequired;
    }

    @SuppressWarnings("unchecked")
    private Resource<Drawable> wrapDrawable(Context context, Resource<Bitmap> resource) {
        // The double cast through raw Resource lets the BitmapDrawable resource be returned as
        // Resource<Drawable>.
        return (Resource<Drawable>) (Resource) LazyBitmapDrawableResource.obtain(context.getResources(), resource);
    }

    @NonNull
    @Override
    public Resource<Drawable> transform(@NonNull Context context, @NonNull Resource<Drawable> input, int outWidth, int outHeight) {

        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Drawable drawable = input.get();

        Resource<Bitmap> bitmapResourceOld = DrawableConverter.convert(bitmapPool, drawable, outWidth, outHeight);
        if (bitmapResourceOld != null) {

            Resource<Bitmap> transformed = bitmapTransformation.transform(context, bitmapResourceOld, outWidth, outHeight);
            // A different resource object means the transformation produced new output, which is
            // wrapped and returned.
            if (!transformed.equals(bitmapResourceOld)) {
                return wrapDrawable(context, transformed);
            }

            // Getting the same resource back means nothing changed: the converted resource is
            // recycled and the original input is returned.
            transformed.recycle();
            return input;
        }

        // A null conversion means the drawable could not become a Bitmap; only a required
        // transformation fails on that.
        if (isRequired) {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        }

        return input;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DrawableTransformation) {
            DrawableTransformation that = (DrawableTransformation) o;
            return bitmapTransformation.equals(that.bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return bitmapTransformation.hashCode();
    }

    @SuppressWarnings("unchecked")
    public Transformation<BitmapDrawable> asBitmapDrawable() {
        // Returns this very instance under the narrower type through an unchecked cast.
        return (Transformation<BitmapDrawable>) (Transformation) this;
    }
}
