/*
 * Exercises image-loading pieces under Robolectric: a URI loader that hands http and https URIs to
 * URL-model loaders registered in a MultiModelLoaderFactory, the fetcher that tries those loaders
 * one after another, a drawable transformation, a drawable-to-bytes transcoder and an asset
 * file-descriptor fetcher. StubFetcher scripts how each underlying fetcher answers, and Outcome
 * records whatever reaches the callback. load builds load data for one fixed URI, starts its
 * fetcher with the Outcome as callback and returns it. Scale and res supply the smallest
 * transformation and resources the drawable tests need.
 */
package com.alipay.internal;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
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
    /**
     * Robolectric's application gives the resources for BitmapDrawable and the assets the asset
     * fetcher opens.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Tests compare this stream only by identity with assertSame, so its single byte is never read
     * here.
     */
    private static final InputStream STREAM = new ByteArrayInputStream(new byte[1]);

    /** Gives its result (a stream, an Exception or null) on loadData; "pending" gives none. */
    static class StubFetcher implements DataFetcher<InputStream> {
        /**
         * A stream to deliver, an Exception to fail with, the string "pending" to stay silent, or
         * null, which is delivered as null data because "pending".equals(null) is false.
         */
        final Object result;
        /**
         * Kept from the last loadData so a test can answer later, as cancelStopsTheMultiFetcher
         * does with a fetcher that has not answered yet.
         */
        DataCallback<? super InputStream> callback;
        /**
         * Counters the tests add up to learn how many fetchers were started or cancelled.
         */
        int loads, cancels;

        StubFetcher(Object result) {
            this.result = result;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            loads++;
            this.callback = callback;
            // The Exception case is checked first; any other value except "pending" is cast to
            // InputStream, so a result of another type would throw ClassCastException here.
            if (result instanceof Exception) {
                callback.onLoadFailed((Exception) result);
            } else if (!"pending".equals(result)) {
                callback.onDataReady((InputStream) result);
            }
        }

        public void cleanup() {
        }

        public void cancel() {
            cancels++;
        }

        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }

    /**
     * Holds the last answer in value, data or exception alike; value stays null when no answer
     * arrived, which the cancel test relies on.
     */
    static class Outcome implements DataFetcher.DataCallback<Object> {
        /**
         * Set by load so a test can cancel the fetcher it started.
         */
        DataFetcher<?> fetcher;
        Object value;

        public void onDataReady(Object data) {
            value = data;
        }

        public void onLoadFailed(Exception e) {
            value = e;
        }
    }

    /** A UriLoader over URL-model loaders that handle or not, each giving its fetcher (null: no LoadData). */
    private static ModelLoader<Uri, InputStream> uriLoader(boolean handles, StubFetcher... fetchers) {
        // A new factory per call keeps registrations from leaking between tests.
        MultiModelLoaderFactory multi = new MultiModelLoaderFactory();
        for (StubFetcher fetcher : fetchers) {
            // One loader is appended per argument in argument order, and that order is the order
            // in which the multi-fetcher tests expect fetchers to be tried.
            multi.append(UrlModel.class, InputStream.class, new ModelLoaderFactory<UrlModel, InputStream>() {
                public ModelLoader<UrlModel, InputStream> build(MultiModelLoaderFactory factory) {
                    return new ModelLoader<UrlModel, InputStream>() {
                        public LoadData<InputStream> buildLoadData(UrlModel model, int w, int h, Options o) {
                            // A null fetcher makes this loader give no LoadData, so a test can
                            // include a loader that contributes nothing; each LoadData gets its
                            // own empty DataKey.
                            return fetcher == null ? null : new LoadData<>(new DataKey() {
                            }, fetcher);
                        }

                        public boolean handles(UrlModel model) {
                            // The one flag answers for every registered loader, so
                            // uriLoader(false, ...) makes all of them decline.
                            return handles;
                        }
                    };
                }

                public void teardown() {
                }
            });
        }
        return new UriLoader.UriLoaderFactory().build(multi);
    }

    private static Outcome load(ModelLoader<Uri, InputStream> loader) {
        Outcome outcome = new Outcome();
        // Reading .fetcher throws NullPointerException when no LoadData is built, so load suits
        // only loaders that handle the URI and have a fetcher.
        outcome.fetcher = loader.buildLoadData(Uri.parse("https://a.com/b.png"), 9, 9, new Options()).fetcher;
        // The stubs answer inside loadData, so value is already set on return unless a stub is
        // pending.
        outcome.fetcher.loadData(Priority.NORMAL, outcome);
        return outcome;
    }

    @Test
    public void uriLoaderLoadsThroughRegisteredLoader() {
        assertSame(STREAM, load(uriLoader(true, new StubFetcher(STREAM))).value);
    }

    @Test
    public void uriLoaderHandlesOnlyHttpAndHttps() {
        ModelLoader<Uri, InputStream> loader = uriLoader(true, new StubFetcher(null));
        assertTrue(loader.handles(Uri.parse("http://a.com/b")));
        // The upper-case scheme is expected to be refused, so scheme matching is case-sensitive.
        assertFalse(loader.handles(Uri.parse("HTTP://a.com/b")));
        assertFalse(loader.handles(Uri.parse("b.png")));
        StubFetcher unused = new StubFetcher(null);
        // Two loaders with fetchers, yet all decline the URL, so the UriLoader is expected to
        // build no LoadData at all.
        assertNull(uriLoader(false, unused, unused).buildLoadData(Uri.parse("https://a.com/b"), 1, 1, new Options()));
    }

    @Test
    public void multiFetcherMovesOnPastFailureAndNullData() {
        StubFetcher failing = new StubFetcher(new IOException("a"));
        StubFetcher empty = new StubFetcher(null);
        StubFetcher good = new StubFetcher(STREAM);
        // Trace: failing reports an IOException, the null entry contributes no fetcher, empty
        // delivers null data, and good delivers STREAM, which is the value that ends up in the
        // outcome.
        assertSame(STREAM, load(uriLoader(true, failing, null, empty, good)).value);
        // Three stubs each loaded once gives 3; the null entry is not counted because it has no
        // fetcher.
        assertEquals(3, failing.loads + empty.loads + good.loads);
    }

    @Test
    public void multiFetcherReportsEveryCauseWhenAllFail() {
        IOException first = new IOException("first");
        IOException last = new IOException("last");
        Object result = load(uriLoader(true, new StubFetcher(first), new StubFetcher(null), new StubFetcher(last))).value;
        // Both exceptions appear as suppressed causes in order, while the stub giving null data
        // adds none.
        assertArrayEquals(new Throwable[]{first, last}, ((FetchException) result).getSuppressed());
    }

    @Test
    public void cancelStopsTheMultiFetcher() {
        StubFetcher pending = new StubFetcher("pending");
        StubFetcher next = new StubFetcher(STREAM);
        Outcome outcome = load(uriLoader(true, pending, next));
        // Cancel comes before the pending stub answers, so its late failure must neither reach the
        // outcome nor start next.
        outcome.fetcher.cancel();
        pending.callback.onLoadFailed(new IOException("cancelled"));
        assertNull(outcome.value);
        assertEquals(0, next.loads);
        // Cancel reaches the stubs twice in total across the two of them.
        assertEquals(2, pending.cancels + next.cancels);
    }

    /** Gives a new 2x2 bitmap, or the resource given when keep is set. */
    static class Scale implements Transformation<Bitmap> {
        final boolean keep;
        /**
         * The bitmap resource handed in, kept so a test can check its size and whether it was
         * recycled afterwards.
         */
        Resource<Bitmap> seen;

        Scale(boolean keep) {
            this.keep = keep;
        }

        public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int w, int h) {
            seen = resource;
            return keep ? resource : res(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        }

        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }
    }

    /**
     * A bare resource whose recycle does nothing, so tests can check the bitmap's own recycled
     * state.
     */
    private static <T> Resource<T> res(T value) {
        return new Resource<T>() {
            public T get() {
                return value;
            }

            public void recycle() {
            }
        };
    }

    private Resource<Drawable> bitmapDrawable(Bitmap bitmap) {
        return res(new BitmapDrawable(context.getResources(), bitmap));
    }

    @Test
    public void drawableTransformationWrapsTransformedBitmap() {
        Resource<Drawable> out = new DrawableTransformation(new Scale(false), false).transform(context,
                bitmapDrawable(Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888)), 5, 5);
        // The 5x5 input comes back wrapped around the 2x2 bitmap Scale makes.
        assertEquals(2, ((BitmapDrawable) out.get()).getBitmap().getWidth());
    }

    @Test
    public void drawableTransformationConvertsPassesThroughOrRefuses() {
        Bitmap own = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        Resource<Drawable> input = bitmapDrawable(own);
        // When the transformation returns its input, the input drawable resource itself is
        // expected back and its bitmap left unrecycled.
        assertSame(input, new DrawableTransformation(new Scale(true), true).transform(context, input, 5, 5));
        assertFalse(own.isRecycled());

        Scale scale = new Scale(true);
        // A ColorDrawable has no bitmap, so with the second flag true it is drawn into a bitmap at
        // the requested 7x3; Scale sees that bitmap, which is recycled after, and the color
        // resource comes back unchanged.
        Resource<Drawable> color = res(new ColorDrawable(0xff00ff00));
        assertSame(color, new DrawableTransformation(scale, true).transform(context, color, 7, 3));
        assertEquals(7, scale.seen.get().getWidth());
        assertTrue(scale.seen.get().isRecycled());

        int original = Integer.MIN_VALUE;
        // With the flag false, the drawable that cannot be converted is handed back as given even
        // at these dimensions; with it true, the same call must throw IllegalArgumentException.
        assertSame(color, new DrawableTransformation(scale, false).transform(context, color, original, original));
        try {
            new DrawableTransformation(scale, true).transform(context, color, original, original);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void drawableBytesTranscoderPicksTranscoderByDrawable() {
        byte[] bitmapBytes = {1};
        byte[] gifBytes = {2};
        // The bitmap transcoder answers only for a 3-pixel-wide bitmap and returns null otherwise;
        // the gif transcoder always answers.
        DrawableBytesTranscoder transcoder = new DrawableBytesTranscoder(Glide.get(context).getBitmapPool(),
                (bitmap, o) -> bitmap.get().getWidth() == 3 ? res(bitmapBytes) : null, (gif, o) -> res(gifBytes));
        Options options = new Options();
        assertSame(bitmapBytes, transcoder.transcode(bitmapDrawable(Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888)),
                options).get());
        assertSame(gifBytes, transcoder.transcode(res(new GifDrawable()), options).get());
        // A drawable that is neither a BitmapDrawable nor a GifDrawable gives no result.
        assertNull(transcoder.transcode(res(new ColorDrawable()), options));
    }

    @Test
    public void assetFetcherOpensAndClosesAsset() {
        AssetFileDescriptorFetcher fetcher = new AssetFileDescriptorFetcher(context.getAssets(), "images/android-logo-mask.png");
        Outcome outcome = new Outcome();
        fetcher.loadData(Priority.HIGH, outcome);
        AssetFileDescriptor descriptor = (AssetFileDescriptor) outcome.value;
        // A descriptor with positive length and a valid file descriptor shows the asset was
        // opened.
        assertTrue(descriptor.getLength() > 0 && descriptor.getFileDescriptor().valid());
        fetcher.cleanup();
        // cleanup must close the descriptor that loadData opened.
        assertFalse(descriptor.getFileDescriptor().valid());
    }

    @Test
    public void assetFetcherReportsMissingOrCompressedAsset() {
        // One asset does not exist, and the test name describes the other as compressed; both must
        // fail with FileNotFoundException, and cleanup after a failed open must not throw.
        for (String path : new String[]{"missing.png", "geoid_map/README.md"}) {
            AssetFileDescriptorFetcher fetcher = new AssetFileDescriptorFetcher(context.getAssets(), path);
            Outcome outcome = new Outcome();
            fetcher.loadData(Priority.HIGH, outcome);
            assertTrue(outcome.value instanceof FileNotFoundException);
            fetcher.cleanup();
        }
    }
}
