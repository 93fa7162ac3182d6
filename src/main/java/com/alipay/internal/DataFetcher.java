package com.alipay.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 可以获取DataClass类型的数据
 *
 * @param <T> The type of data that will be fetched.
 */
public interface DataFetcher<T> {

    /**
     * 加载数据
     */
    interface DataCallback<T> {

        /**
         * Called when data has been loaded and is available, or when the load fails and the callback
         * is going to provide a {@code null} value.
         *
         * @param data The loaded data, or {@code null} if the load failed.
         */
        void onDataReady(@Nullable T data);

        /**
         * Called when the load fails.
         *
         * @param e a non-null {@link Exception} indicating why the load failed.
         */
        void onLoadFailed(@NonNull Exception e);
    }

    /**
     * 加载数据资源
     **/
    void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super T> callback);

    /**
     * 关闭数据资源
     **/
    void cleanup();

    /**
     * 取消加载资源
     **/
    void cancel();

    /**
     * Must not be null. Gives the data type at runtime, since T itself is erased. A combining
     * fetcher may report the class of its first member for the whole group.
     */
    @NonNull
    Class<T> getDataClass();

    /**
     * 获取数据源
     **/
    @NonNull
    DataSource getDataSource();
}
