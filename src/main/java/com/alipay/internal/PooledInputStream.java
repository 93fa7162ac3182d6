/*
 * Wraps an InputStream so read failures are remembered, and recycles wrapper objects through a
 * static queue. obtain takes a wrapper from the pool, or creates one, and points it at the given
 * stream. Every read and skip forwards to that stream and, on IOException, stores the exception
 * before rethrowing it, so the failure can be checked later through getException. release clears
 * the stream and the stored exception and returns the wrapper to the pool, after which it must not
 * be used until obtained again.
 */
package com.alipay.internal;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public final class PooledInputStream extends InputStream {

    @GuardedBy("POOL")
    private static final Queue<PooledInputStream> POOL = Queues.newQueue(0);

    private InputStream stream;
    private IOException exception;

    @NonNull
    public static PooledInputStream obtain(@NonNull InputStream toWrap) {
        PooledInputStream result;
        synchronized (POOL) {
            result = POOL.poll();
        }
        // An empty pool yields null, so a fresh wrapper is built.
        if (result == null) {
            result = new PooledInputStream();
        }
        result.setStream(toWrap);
        return result;
    }

    /**
     * After this the pool holds no wrappers; later obtain calls create new ones until some are
     * released.
     */
    static void drainPool() {
        synchronized (POOL) {
            while (!POOL.isEmpty()) {
                POOL.remove();
            }
        }
    }

    PooledInputStream() {
        // Do nothing.
    }

    void setStream(@NonNull InputStream toWrap) {
        stream = toWrap;
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    /**
     * Closes only the wrapped stream; the wrapper goes back to the pool through release, not here.
     */
    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            return stream.read();
        } catch (IOException e) {
            // Kept as well as rethrown, so getException reports it until release clears it.
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return stream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return stream.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Nullable
    public IOException getException() {
        return exception;
    }

    /**
     * Both fields are cleared before the wrapper is offered, so a pooled wrapper holds no stream
     * or stale exception until obtain sets a new stream.
     */
    public void release() {
        exception = null;
        stream = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }
}
