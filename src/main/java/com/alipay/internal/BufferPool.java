/*
 * Hands out reusable per-thread char and byte arrays, plus a per-thread UTF-8 decoder. Each getter
 * checks the thread's soft reference and reuses the cached array while it is alive and at least
 * size long. Otherwise it allocates a new array, rounded up to a power of two from 1024 to 131072,
 * and caches it. Requests above 131072 get an exact-size array that is not cached. Soft references
 * let the collector reclaim idle buffers under memory pressure.
 */
package com.alipay.internal;

import com.alibaba.fastjson.util.UTF8Decoder;

import java.lang.ref.SoftReference;
import java.nio.charset.CharsetDecoder;

public class BufferPool {
    public static final int MIN_BUFFER_SIZE = 1024;
    /**
     * Exponent of MIN_BUFFER_SIZE, passed to ceilingPowerOfTwo as the smallest power.
     */
    public static final int MIN_SIZE_SHIFT = 10;
    public static final int MAX_BUFFER_SIZE = 131072;
    public static final int MAX_SIZE_SHIFT = 17;
    public static final int MIN_POOL_SIZE = 1024;
    public static final int MIN_POOL_SHIFT = 10;
    public static final int MAX_POOL_SIZE = 131072;
    public static final int MAX_POOL_SHIFT = 17;

    /**
     * The caches are per thread, so no locking is needed, but repeated get calls on one thread can
     * return the same array.
     */
    private static final ThreadLocal<SoftReference<char[]>> charBufferRef = new ThreadLocal<SoftReference<char[]>>();
    private static final ThreadLocal<CharsetDecoder> decoderRef = new ThreadLocal<CharsetDecoder>();
    private static final ThreadLocal<SoftReference<byte[]>> byteBufferRef = new ThreadLocal<SoftReference<byte[]>>();

    private static char[] allocateCharBuffer(int size){
        // An oversized request gets an exact, uncached array and leaves the thread's cached buffer
        // in place.
        if (size > MAX_BUFFER_SIZE) {
            return new char[size];
        }
        //size at least MIN_BUFFER_SIZE
        size = ceilingPowerOfTwo(MIN_SIZE_SHIFT, MAX_SIZE_SHIFT, size);
        char[] buffer = new char[size];
        final SoftReference<char[]> ref = new SoftReference<char[]>(buffer);
        charBufferRef.set(ref);
        return buffer;
    }

    private static byte[] allocateByteBuffer(int size){
        if (size > MAX_BUFFER_SIZE) {
            return new byte[size];
        }
        //size at least MIN_BUFFER_SIZE
        size = ceilingPowerOfTwo(MIN_SIZE_SHIFT, MAX_SIZE_SHIFT, size);
        byte[] buffer = new byte[size];
        final SoftReference<byte[]> ref = new SoftReference<byte[]>(buffer);
        byteBufferRef.set(ref);
        return buffer;
    }

    public static void clearByteBuffer() {
        byteBufferRef.set(null);
    }

    public static void clearCharBuffer() {
        charBufferRef.set(null);
    }

    private static int ceilingPowerOfTwo(final int minBit, final int maxBit, final int size) {
        // Any size below 1024 maps to 1024; otherwise the result is the next power of two at or
        // above size. For example, 1025 gives x=1024 with 21 leading zeros, so 1<<11 = 2048, while
        // 1024 gives 1<<10 = 1024.
        if (size >>> minBit <= 0) {
            return 1 << minBit;
        }

        int x = size - 1;
        return 1 << (32 - Integer.numberOfLeadingZeros(x));
    }

    public static byte[] getByteBuffer(int size) {
        final SoftReference<byte[]> ref = byteBufferRef.get();
        if (null == ref) {
            return allocateByteBuffer(size);
        }

        // The referent is null once the collector has reclaimed it.
        byte[] buffer = ref.get();

        if (null == buffer) {
            return allocateByteBuffer(size);
        }

        if (buffer.length < size) {
            return allocateByteBuffer(size);
        }
        return buffer;
    }

    public static char[] getCharBuffer(int size) {
        final SoftReference<char[]> ref = charBufferRef.get();
        if (null == ref) {
            return allocateCharBuffer(size);
        }

        char[] buffer = ref.get();

        if (null == buffer) {
            return allocateCharBuffer(size);
        }

        if (buffer.length < size) {
            return allocateCharBuffer(size);
        }

        return buffer;
    }

    public static CharsetDecoder getDecoder() {
        // One decoder per thread, created on first call and reused after, since a CharsetDecoder
        // keeps state between calls.
        CharsetDecoder decoder = decoderRef.get();
        if (decoder == null) {
            decoder = new UTF8Decoder();
            decoderRef.set(decoder);
        }
        return decoder;
    }
}
