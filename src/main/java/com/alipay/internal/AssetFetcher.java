/*
 * Base for fetchers that read one asset at once on the calling thread. loadData calls the
 * subclass's loadResource and hands either the data or the IOException to the callback. It keeps
 * the data so that cleanup can pass it to close.
 */
package com.alipay.internal;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Loads one asset through loadResource and closes it in cleanup.
 */
public abstract class AssetFetcher<T> implements DataFetcher<T> {
    private final AssetManager assetManager;
    private final String assetPath;
    private T data;

    public AssetFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
        try {
            data = loadResource(assetManager, assetPath);
        } catch (IOException e) {
            callback.onLoadFailed(e);
            // On failure, onDataReady is not reached for this call.
            return;
        }
        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        // A cleanup before any load, or after a first load that failed, does nothing.
        if (data == null) {
            return;
        }
        try {
            close(data);
        } catch (IOException e) {
            // Nothing left to do with it.
        }
        // The field is cleared even when close throws, so a second cleanup closes nothing.
        data = null;
    }

    @Override
    public void cancel() {
        // The load runs at once, so there is nothing to stop.
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    protected abstract T loadResource(AssetManager assetManager, String assetPath) throws IOException;

    protected abstract void close(T data) throws IOException;
}
