/*
 * Combines several model loaders for the same model and data types into one. handles is true when
 * any loader accepts the model. buildLoadData gathers a fetcher from each accepting loader and
 * wraps them in a MultiFetcher that tries them in list order. MultiFetcher passes itself as the
 * callback of the current fetcher: non-null data goes straight to the caller, while null data or a
 * failure moves on to the next fetcher. Once the last fetcher fails, all collected exceptions are
 * reported in one FetchException; the exception list is borrowed from a shared pool and handed
 * back in cleanup.
 */
package com.alipay.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {

    /** 多个ModelLoader加载同一类型的数据资源 **/
    private final List<ModelLoader<Model, Data>> loaders;
    /**
     * Supplies the lists MultiFetcher collects failures into; the same pool is passed to every
     * MultiFetcher this loader builds.
     */
    private final Pools.Pool<List<Throwable>> listPool;

    MultiModelLoader(@NonNull List<ModelLoader<Model, Data>> loaders,
                     @NonNull Pools.Pool<List<Throwable>> listPool) {
        this.loaders = loaders;
        this.listPool = listPool;
    }

    @Override
    public boolean handles(@NonNull Model model) {

        // 任何一个ModelLoader能加载它就直接返回true
        for (ModelLoader<Model, Data> loader : loaders) {
            if (loader.handles(model)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public LoadData<Data> buildLoadData(
            @NonNull Model model, int width, int height, @NonNull Options options) {

        int size = loaders.size();
        List<DataFetcher<Data>> fetchers = new ArrayList<>(size);
        DataKey sourceKey = null;
        for (int i = 0; i < size; i++) {

            ModelLoader<Model, Data> modelLoader = loaders.get(i);
            if (modelLoader.handles(model)) {

                // 调用该MoodelLoader的buildLoadData
                // 获取对应的DataFetcher
                LoadData<Data> loadData =
                        modelLoader.buildLoadData(model, width, height, options);
                if (loadData != null) {
                    // Each accepting loader overwrites the key, so the last loader that produced
                    // load data supplies the key for the combined fetcher.
                    sourceKey = loadData.key;
                    fetchers.add(loadData.fetcher);
                }
            }
        }
        // Returns null when no loader accepted the model or none built load data, e.g. two loaders
        // that both return null.
        return !fetchers.isEmpty() && sourceKey != null
                ? new LoadData<>(sourceKey, new MultiFetcher<>(fetchers, listPool)) : null;
    }

    @Override
    public String toString() {
        return "MultiModelLoader{" + "modelLoaders=" + Arrays.toString(loaders.toArray()) + '}';
    }

    /**
     * 多个数据拉取器组成
     */
    static class MultiFetcher<Data> implements DataFetcher<Data>, DataFetcher.DataCallback<Data> {

        // 多个数据资源拉取器
        private final List<DataFetcher<Data>> fetchers;

        private final Pools.Pool<List<Throwable>> listPool;
        /**
         * Index of the fetcher now loading; it only ever grows, so no fetcher is retried within
         * one MultiFetcher.
         */
        private int currentIndex;
        private Priority priority;
        private DataCallback<? super Data> callback;

        @Nullable
        private List<Throwable> exceptions;
        private boolean isCancelled;

        MultiFetcher(@NonNull List<DataFetcher<Data>> fetchers,
                     @NonNull Pools.Pool<List<Throwable>> listPool) {
            this.listPool = listPool;
            // getDataClass and getDataSource read element 0, so the list must hold at least one
            // fetcher.
            Preconditions.checkNotEmpty(fetchers);
            this.fetchers = fetchers;
            this.currentIndex = 0;
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            // Reported from the first fetcher only, whichever fetcher ends up supplying the data.
            return fetchers.get(0).getDataClass();
        }

        @Override
        public void cleanup() {

            // Hands the borrowed list back and drops the reference so a second cleanup does not
            // release it twice.
            if (exceptions != null) {
                listPool.release(exceptions);
            }
            exceptions = null;

            // 清楚所有数据资源拉取器以及资源
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cleanup();
            }
        }

        @Override
        public void cancel() {

            // Set before the children are cancelled so a failure arriving afterwards stops in
            // startNextOrFail instead of starting the next fetcher.
            isCancelled = true;
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cancel();
            }
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return fetchers.get(0).getDataSource();
        }

        @Override
        public void loadData(
                @NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {

            // Stored so startNextOrFail can call loadData again for the next fetcher with the same
            // priority and callback.
            this.priority = priority;
            this.callback = callback;
            // 多个拉取数据的异常
            // Kept while moving on to the next fetcher, so earlier causes are not lost.
            this.exceptions = exceptions != null ? exceptions : listPool.acquire();

            // 由当前的DataFetcher加载数据
            fetchers.get(currentIndex).loadData(priority, this);

            // A cancel that ran while the current fetcher was starting is repeated so that fetcher
            // is also told to stop.
            if (isCancelled) {
                cancel();
            }
        }

        @Override
        public void onDataReady(@Nullable Data data) {
            // Null data counts as a failure without an exception: the next fetcher is tried.
            if (data != null) {
                callback.onDataReady(data);
            } else {
                startNextOrFail();
            }
        }

        @Override
        public void onLoadFailed(@NonNull Exception e) {
            // The list was acquired in loadData, so it is non-null by the time any fetcher reports
            // failure.
            Preconditions.checkNotNull(exceptions).add(e);
            startNextOrFail();
        }

        private void startNextOrFail() {
            if (isCancelled) {
                return;
            }

            // Example with three fetchers: failures at index 0 and 1 start fetchers 1 and 2; a
            // failure at index 2 reports every collected exception.
            if (currentIndex < fetchers.size() - 1) {
                currentIndex++;
                loadData(priority, callback);
            } else {
                Preconditions.checkNotNull(exceptions);
                // The exceptions are copied because the pooled list is released and reused after
                // cleanup.
                callback.onLoadFailed(
                        new FetchException("Fetch failed", new ArrayList<>(exceptions)));
            }
        }
    }
}
