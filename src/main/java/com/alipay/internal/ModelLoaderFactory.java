/*
 * Makes model loaders; MultiModelLoaderFactory.build calls build and passes itself in.
 */
package com.alipay.internal;

import androidx.annotation.NonNull;

public interface ModelLoaderFactory<M, D> {

    @NonNull
    ModelLoader<M, D> build(MultiModelLoaderFactory multiFactory);

    void teardown();
}
