/*
 * Five ready-made policies decide which loaded content is written to disk and whether content
 * already cached there may be read back. isDataCacheable judges raw source data by its DataSource.
 * isResourceCacheable judges the processed result by three things: whether it came from an
 * alternate cache key, its DataSource and its TransformState. The two decode methods say whether
 * cached resources or cached data may be decoded. Each constant is an anonymous subclass with no
 * fields, so one instance serves every caller.
 */
package com.alipay.internal;

/**
 *
 * 缓存策略
 *
 * 向磁盘缓存写入原始数据/转换后的图片内容
 */
public abstract class DiskCacheStrategy {

    /** 缓存所有内容 **/
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy() {
        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            // Only data fetched from REMOTE is stored raw; data from any other source is not
            // written.
            return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean isResourceCacheable(boolean isFromAlternateCacheKey,
                                           DataSource dataSource, TransformState transformState) {
            // Any source except the resource disk cache and memory cache qualifies, so a result
            // read back from either is not written again; e.g. REMOTE gives true, MEMORY_CACHE
            // false.
            return (dataSource != DataSource.RESOURCE_DISK_CACHE)
                    && (dataSource != DataSource.MEMORY_CACHE);
        }

        @Override
        public boolean decodeCachedResource() {
            return true;
        }

        @Override
        public boolean decodeCachedData() {
            return true;
        }
    };

    /** 不缓存 且不会使用缓存数据 **/
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy() {
        @Override
        public boolean decodeCachedResource() {
            return false;
        }

        @Override
        public boolean decodeCachedData() {
            return false;
        }

        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            // Nothing is stored here, whatever the source.
            return false;
        }

        @Override
        public boolean isResourceCacheable(boolean isFromAlternateCacheKey,
                                           DataSource dataSource, TransformState transformState) {
            return false;
        }
    };


    /** 仅缓存原始数据 **/
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy() {
        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            // Raw data from any source but the data disk cache and memory cache is stored, so data
            // read back from either is not copied again.
            return (dataSource != DataSource.DATA_DISK_CACHE)
                    && (dataSource != DataSource.MEMORY_CACHE);
        }

        @Override
        public boolean decodeCachedResource() {
            return false;
        }

        @Override
        public boolean decodeCachedData() {
            return true;
        }

        @Override
        public boolean isResourceCacheable(boolean isFromAlternateCacheKey,
                                           DataSource dataSource, TransformState transformState) {
            return false;
        }
    };

    /** 仅缓存应用转换后的数据内容 **/
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy() {
        @Override
        public boolean isResourceCacheable(boolean isFromAlternateCacheKey,
                                           DataSource dataSource, TransformState transformState) {
            // Same rule as ALL: results already read from the resource disk cache or memory cache
            // are not written back.
            return (dataSource != DataSource.RESOURCE_DISK_CACHE)
                    && (dataSource != DataSource.MEMORY_CACHE);
        }

        @Override
        public boolean decodeCachedResource() {
            return true;
        }

        @Override
        public boolean decodeCachedData() {
            return false;
        }

        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            return false;
        }
    };

    /** 自动选择策略 **/
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy() {
        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            // Like ALL, only REMOTE data is stored raw.
            return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean isResourceCacheable(boolean isFromAlternateCacheKey,
                                           DataSource dataSource, TransformState transformState) {
            // Stored only when the result is TRANSFORMED and either came from LOCAL or from the
            // data disk cache under an alternate key; e.g. LOCAL plus TRANSFORMED gives true,
            // DATA_DISK_CACHE with isFromAlternateCacheKey false gives false, and REMOTE always
            // gives false.
            return ((isFromAlternateCacheKey
                    && dataSource == DataSource.DATA_DISK_CACHE)
                    || dataSource == DataSource.LOCAL)
                    && transformState == TransformState.TRANSFORMED;
        }

        @Override
        public boolean decodeCachedResource() {
            return true;
        }

        @Override
        public boolean decodeCachedData() {
            return true;
        }
    };

    /**
     * Whether a processed result already in the disk cache may be decoded; false in NONE and DATA.
     */
    public abstract boolean decodeCachedResource();
    /**
     * Whether raw data already in the disk cache may be decoded; false in NONE and RESOURCE.
     */
    public abstract boolean decodeCachedData();

    public abstract boolean isDataCacheable(DataSource dataSource);

    public abstract boolean isResourceCacheable(boolean isFromAlternateCacheKey,
                                                DataSource dataSource, TransformState transformState);
}
