/*
 * Describes a loader that, given a model, a target width and height, and options, may build a
 * LoadData holding a primary key, alternate keys and a fetcher. buildLoadData is Nullable, so
 * callers must handle no result. handles reports whether a model is accepted.
 */
package com.alipay.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {

    class LoadData<Data> {
        public final List<DataKey> alternateKeys;
        public final DataFetcher<Data> fetcher;
        public final DataKey key;

        public LoadData(@NonNull DataKey key, @NonNull DataFetcher<Data> fetcher) {
            // Uses an immutable empty list when there are no alternate keys.
            this(key, Collections.emptyList(), fetcher);
        }

        public LoadData(@NonNull DataKey key, @NonNull List<DataKey> alternateKeys, @NonNull DataFetcher<Data> fetcher) {
            // All three fields are final and go through Preconditions.checkNotNull before assignment.
            this.key = Preconditions.checkNotNull(key);
            this.alternateKeys = Preconditions.checkNotNull(alternateKeys);
            this.fetcher = Preconditions.checkNotNull(fetcher);
        }
    }

    @Nullable
    LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options);

    boolean handles(@NonNull Model model);
}
