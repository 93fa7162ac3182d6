package com.alipay.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public interface Transformation<T> {

    /**
     * Gives the transformed resource, or the given one when nothing changed.
     */
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);

    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
}
