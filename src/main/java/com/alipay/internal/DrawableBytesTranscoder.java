package com.alipay.internal;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * An {@link ResourceTranscoder} that converts an {@link Resource} containing a {@link
 * Drawable} to an {@link Resource} of bytes using an underlying {@link
 * ResourceTranscoder} depending on the type of the {@link Drawable} the given {@link Resource}
 * contains.
 *
 * <p> Currently supported {@link Drawable} subclasses are:
 * <ul>
 *   <li> {@link com.bumptech.glide.load.resource.gif.GifDrawable} </li>
 *   <li> {@link BitmapDrawable} </li>
 * <ul/>
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  private final BitmapPool bitmapPool;
  private final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder;
  private final ResourceTranscoder<GifDrawable, byte[]> gifBytesTranscoder;

  public DrawableBytesTranscoder(
      @NonNull BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder,
      @NonNull ResourceTranscoder<GifDrawable, byte[]> gifBytesTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapBytesTranscoder = bitmapBytesTranscoder;
    this.gifBytesTranscoder = gifBytesTranscoder;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode,
                                        @NonNull Options options) {
    // Only BitmapDrawable and GifDrawable are handled; any other drawable yields null, which
    // callers must expect.
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      // The bitmap is wrapped in a new resource tied to bitmapPool rather than passing toTranscode
      // on, since the bitmap transcoder takes a Bitmap resource.
      Resource<Bitmap> bitmapResource =
          BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(),
              bitmapPool);
      return bitmapBytesTranscoder.transcode(bitmapResource, options);
    } else if (drawable instanceof GifDrawable) {
      return gifBytesTranscoder.transcode(castToGif(toTranscode), options);
    } else {
      // We can only handle BitmapDrawables and Gifs.
      return null;
    }
  }

  /**
   * The cast is unchecked: generics are erased, so nothing verifies the type here and callers must
   * test for GifDrawable first.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  private static Resource<GifDrawable> castToGif(
      @NonNull Resource<Drawable> toTranscode) {
    // This is safe because we check that drawable is GifDrawable before calling this method.
    return (Resource<GifDrawable>) (Resource) toTranscode;
  }
}
