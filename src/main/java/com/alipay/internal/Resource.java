package com.alipay.internal;

import androidx.annotation.NonNull;

public interface Resource<Z> {

    @NonNull
    Z get();

    /**
     * Gives the resource back; it must not be used after.
     */
    void recycle();
}
