/*
 * Covers assorted library pieces with plain JUnit: disk cache strategy answers, a resource fetcher
 * factory, a pooled stream that keeps its read error until released, per-thread buffer and decoder
 * pools, a serial executor, a rule builder and a non-negative checker. answers packs a strategy's
 * answers into one string, so each strategy can be checked against a single expected value.
 */
package com.alipay.internal;

import static org.junit.Assert.*;

import org.junit.Test;

import javax.annotation.meta.When;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LibraryPiecesTest {

    /** Data cacheable per source | resource cacheable (plain, alternate key, untransformed) | decodes. */
    private static String answers(DiskCacheStrategy s) {
        // Each letter group has one letter per DataSource in values() order, five in all.
        StringBuilder out = new StringBuilder();
        for (DataSource d : DataSource.values()) {
            out.append(s.isDataCacheable(d) ? 'T' : 'F');
        }
        // Each pair is {from alternate key, transformed}, giving the plain, alternate-key and
        // untransformed groups in that order.
        boolean[][] flags = {{false, true}, {true, true}, {false, false}};
        for (boolean[] f : flags) {
            out.append('|');
            for (DataSource d : DataSource.values()) {
                out.append(s.isResourceCacheable(f[0], d, f[1] ? TransformState.TRANSFORMED
                        : TransformState.UNTRANSFORMED) ? 'T' : 'F');
            }
        }
        return out.append('|').append(s.decodeCachedResource() ? 'T' : 'F')
                .append(s.decodeCachedData() ? 'T' : 'F').toString();
    }

    @Test
    public void diskCacheStrategiesFollowTheirRules() {
        // Sources in order: LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE.
        assertEquals("FTFFF|TTTFF|TTTFF|TTTFF|TT", answers(DiskCacheStrategy.ALL));
        assertEquals("FFFFF|FFFFF|FFFFF|FFFFF|FF", answers(DiskCacheStrategy.NONE));
        // DATA caches data from LOCAL, REMOTE and RESOURCE_DISK_CACHE, never caches resources, and
        // decodes only cached data.
        assertEquals("TTFTF|FFFFF|FFFFF|FFFFF|FT", answers(DiskCacheStrategy.DATA));
        assertEquals("FFFFF|TTTFF|TTTFF|TTTFF|TF", answers(DiskCacheStrategy.RESOURCE));
        // AUTOMATIC caches data only from REMOTE; it caches resources only from LOCAL, or also
        // from DATA_DISK_CACHE under an alternate key, and never untransformed ones.
        assertEquals("FTFFF|TFFFF|TFTFF|FFFFF|TT", answers(DiskCacheStrategy.AUTOMATIC));
    }

    @Test
    public void resourceFetcherFactoryCachesOneFetcherElseEmpty() {
        // An anonymous subclass that overrides nothing, so the test sees the factory's own
        // defaults.
        ResourceFetcherFactory<String> factory = new ResourceFetcherFactory<>(new CachedFetcher.Factory() {
        });
        Fetcher<String> cached = factory.build(DataSource.REMOTE, true);
        assertTrue(cached instanceof CachedFetcher);
        // A later cacheable request returns the same fetcher even with a different source.
        assertSame(cached, factory.build(DataSource.LOCAL, true));
        // A MEMORY_CACHE source or a false flag gets the shared empty fetcher instead.
        assertSame(Fetchers.empty(), factory.build(DataSource.MEMORY_CACHE, true));
        assertSame(Fetchers.empty(), factory.build(DataSource.REMOTE, false));
    }

    /** Fails on its first read, then gives 7. */
    static class FailsOnce extends InputStream {
        boolean failed;

        @Override
        public int read() throws IOException {
            if (!failed) {
                failed = true;
                throw new IOException("once");
            }
            return 7;
        }
    }

    @Test
    public void pooledInputStreamKeepsReadError() {
        PooledInputStream in = PooledInputStream.obtain(new FailsOnce());
        try {
            in.read();
            fail();
        } catch (IOException e) {
            // The exception stored is the very one that was thrown.
            assertSame(e, in.getException());
        }
    }

    @Test
    public void pooledInputStreamKeepsErrorUntilReleaseAndIsReused() throws IOException {
        // Emptying the pool first makes sure the obtain after release gets this instance back, not
        // one left by another test.
        PooledInputStream.drainPool();
        PooledInputStream in = PooledInputStream.obtain(new FailsOnce());
        try {
            in.read(new byte[2], 0, 2);
            fail();
        } catch (IOException e) {
            // The underlying stream now gives 7, yet the stored error stays until release.
            assertEquals(7, in.read());
            assertSame(e, in.getException());
        }
        in.release();
        assertNull(in.getException());
        // The released instance is handed out again around the new stream.
        assertSame(in, PooledInputStream.obtain(new ByteArrayInputStream(new byte[]{3})));
        assertEquals(3, in.read());
        // That reuse emptied the pool, so the next obtain creates a new instance.
        assertNotSame(in, PooledInputStream.obtain(new ByteArrayInputStream(new byte[0])));
    }

    @Test
    public void bufferPoolGivesThreadBuffersRoundedUp() throws Exception {
        // Both pools are per thread; clearing this thread's buffers makes the sizes below start
        // fresh.
        BufferPool.clearCharBuffer();
        BufferPool.clearByteBuffer();
        // 500 is rounded up to 1024, 1500 to 2048 and 131000 to 131072, each a power of two.
        char[] chars = BufferPool.getCharBuffer(500);
        assertEquals(1024, chars.length);
        assertSame(chars, BufferPool.getCharBuffer(1024));
        char[] bigger = BufferPool.getCharBuffer(1500);
        assertEquals(2048, bigger.length);
        // A 200000 request gets exactly that length and does not replace the kept buffer, since
        // the 10 request below still returns the 2048 one.
        assertEquals(200000, BufferPool.getCharBuffer(200000).length);
        assertSame(bigger, BufferPool.getCharBuffer(10));
        assertEquals(131072, BufferPool.getByteBuffer(131000).length);

        CharsetDecoder decoder = BufferPool.getDecoder();
        assertSame(decoder, BufferPool.getDecoder());
        // The decoder turns UTF-8 bytes, including a two-byte character, back into text.
        assertEquals("h\u00e9", decoder.decode(ByteBuffer.wrap("h\u00e9".getBytes("UTF-8"))).toString());
        CharsetDecoder[] other = new CharsetDecoder[1];
        Thread thread = new Thread(() -> other[0] = BufferPool.getDecoder());
        thread.start();
        thread.join();
        // Another thread gets its own decoder, not this thread's.
        assertNotSame(decoder, other[0]);
    }

    @Test
    public void serialExecutorRunsTasksInOrder() throws InterruptedException {
        SerialExecutor executor = new SerialExecutor();
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        List<Integer> expected = new ArrayList<>();
        // The latch counts all 200 tasks, and the await bounds the test at ten seconds.
        CountDownLatch done = new CountDownLatch(200);
        for (int i = 0; i < 200; i++) {
            int n = i;
            expected.add(n);
            executor.enqueue(new QueuedTask() {
                protected void doWork() {
                    order.add(n);
                    done.countDown();
                }
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Run order must match enqueue order exactly.
        assertEquals(expected, order);
    }

    @Test
    public void ruleBuilderAddsRulesInOrder() {
        RuleBuilder builder = new RuleBuilder();
        RuleBuilder.Rule first = builder.addRuleForClass(String.class, "get*").addExpressions("a", "b");
        RuleBuilder.Rule second = builder.addRuleForNames("x").addQualifiers("q").addExpressions();
        RuleBuilder.Rule third = builder.addRule();
        assertEquals(Arrays.asList("a", "b"), first.getExpressions());
        assertEquals(Collections.singletonList("q"), second.getQualifiers());
        assertTrue(second.getExpressions().isEmpty() && third.getQualifiers().isEmpty());
        // toArray lists rules in the order they were added.
        assertArrayEquals(new RuleBuilder.Rule[]{first, second, third}, builder.toArray());
    }

    @Test
    public void nonNegativeCheckerComparesInTheValuesType() {
        NonNegative.NonNegativeChecker checker = new NonNegative.NonNegativeChecker();
        // Negative values of each kind give NEVER, and null and a String give NEVER too.
        Object[] never = {-1, -1L, Long.MIN_VALUE, -0.5, -0.5f, (byte) -1, null, "1"};
        // Zero, -0.0 and NaN are expected to give ALWAYS.
        Object[] always = {0, 5L, 0.0, -0.0, Double.NaN, 0.5f, new BigDecimal("-0.5")};
        for (Object v : never) {
            assertEquals(String.valueOf(v), When.NEVER, checker.forConstantValue(null, v));
        }
        for (Object v : always) {
            assertEquals(String.valueOf(v), When.ALWAYS, checker.forConstantValue(null, v));
        }
    }
}
