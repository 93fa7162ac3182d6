/*
 * Specializes AssetFetcher for AssetFileDescriptor: loading an asset path calls
 * AssetManager.openFd, closing calls close on the descriptor, and the reported data class is
 * AssetFileDescriptor.
 */
package com.alipay.internal;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;

public class AssetFileDescriptorFetcher extends AssetFetcher<AssetFileDescriptor> {

    public AssetFileDescriptorFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    protected AssetFileDescriptor loadResource(AssetManager assetManager, String assetPath) throws IOException {
        // openFd throws IOException for a missing or compressed asset, and that exception
        // propagates to the caller.
        return assetManager.openFd(assetPath);
    }

    @Override
    protected void close(AssetFileDescriptor data) throws IOException {
        data.close();
    }

    @NonNull
    @Override
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }
}
