package com.alipay.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Gives its result (an InputStream, an Exception or null) when loadData is called; "pending" gives none. */
    static class StubFetcher implements DataFetcher<InputStream> {
        final Object result;
        DataCallback<? super InputStream> callback;
        int loads, cancels;

        StubFetcher(Object result) {
            this.result = result;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            loads++;
            this.callback = callback;
            if (result instanceof Exception) {
                callback.onLoadFailed((Exception) result);
            } else if (!"pending".equals(result)) {
                callback.onDataReady((InputStream) result);
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
            cancels++;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }

    static class Outcome implements DataFetcher.DataCallback<Object> {
        Object value;

        @Override
        public void onDataReady(Object data) {
            value = data;
        }

        @Override
        public void onLoadFailed(Exception e) {
            value = e;
        }
    }

    /** A UriLoader over loaders for URL models, each handling or not and giving the fetcher (or no LoadData). */
    private static ModelLoader<Uri, InputStream> uriLoader(final boolean handles, final StubFetcher... fetchers) {
        MultiModelLoaderFactory multi = new MultiModelLoaderFactory();
        for (final StubFetcher fetcher : fetchers) {
            multi.append(UrlModel.class, InputStream.class, new ModelLoaderFactory<UrlModel, InputStream>() {
                @Override
                public ModelLoader<UrlModel, InputStream> build(MultiModelLoaderFactory factory) {
                    return new ModelLoader<UrlModel, InputStream>() {
                        @Override
                        public LoadData<InputStream> buildLoadData(UrlModel model, int w, int h, Options options) {
                            return fetcher == null ? null : new LoadData<>(new DataKey() {
                            }, fetcher);
                        }

                        @Override
                        public boolean handles(UrlModel model) {
                            return handles;
                        }
                    };
                }

                @Override
                public void teardown() {
                }
            });
        }
        return new UriLoader.UriLoaderFactory().build(multi);
    }

    private static Object load(ModelLoader<Uri, InputStream> loader, DataFetcher<?>[] fetcherOut) {
        ModelLoader.LoadData<InputStream> data =
                loader.buildLoadData(Uri.parse("https://example.com/a.png"), 10, 10, new Options());
        Outcome outcome = new Outcome();
        data.fetcher.loadData(Priority.NORMAL, outcome);
        if (fetcherOut != null) {
            fetcherOut[0] = data.fetcher;
        }
        return outcome.value;
    }

    @Test
    public void uriLoaderLoadsHttpUriThroughRegisteredLoader() {
        InputStream stream = new ByteArrayInputStream(new byte[1]);
        assertSame(stream, load(uriLoader(true, new StubFetcher(stream)), null));
    }

    @Test
    public void uriLoaderHandlesOnlyHttpAndHttps() {
        ModelLoader<Uri, InputStream> loader = uriLoader(true, new StubFetcher(null));
        assertTrue(loader.handles(Uri.parse("http://example.com/a")));
        assertFalse(loader.handles(Uri.parse("HTTP://example.com/a")));
        assertFalse(loader.handles(Uri.parse("file:///a")));
        assertFalse(loader.handles(Uri.parse("a.png")));
        StubFetcher unused = new StubFetcher(null);
        assertNull(uriLoader(false, unused, unused)
                .buildLoadData(Uri.parse("https://example.com/a"), 1, 1, new Options()));
    }

    @Test
    public void multiLoaderMovesOnPastFailureAndNullData() {
        InputStream stream = new ByteArrayInputStream(new byte[1]);
        StubFetcher failing = new StubFetcher(new IOException("a"));
        StubFetcher empty = new StubFetcher(null);
        StubFetcher good = new StubFetcher(stream);
        assertSame(stream, load(uriLoader(true, failing, null, empty, good), null));
        assertEquals(1, failing.loads + empty.loads + good.loads - 2);
    }

    @Test
    public void multiLoaderReportsEveryCauseWhenAllFail() {
        IOException first = new IOException("first");
        IOException last = new IOException("last");
        Object result = load(uriLoader(true, new StubFetcher(first), new StubFetcher(null),
                new StubFetcher(last)), null);
        assertTrue(result instanceof FetchException);
        assertArrayEquals(new Throwable[]{first, last}, ((FetchException) result).getSuppressed());
    }

    @Test
    public void cancelStopsTheMultiFetcher() {
        StubFetcher pending = new StubFetcher("pending");
        StubFetcher next = new StubFetcher(new ByteArrayInputStream(new byte[1]));
        DataFetcher<?>[] fetcher = new DataFetcher<?>[1];
        assertNull(load(uriLoader(true, pending, next), fetcher));
        fetcher[0].cancel();
        pending.callback.onLoadFailed(new IOException("cancelled"));
        assertEquals(0, next.loads);
        assertEquals(1, pending.cancels);
        assertEquals(1, next.cancels);
    }
}
