package com.alipay.internal;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads data for http and https {@link Uri}s by delegating to a loader for URL models.
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * Matching is exact and case-sensitive, so "HTTP" is not handled.
   */
  private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
      new HashSet<String>(Arrays.asList(
          "http",
          "https"))
  );

  private final ModelLoader<UrlModel, Data> modelLoader;

  public UriLoader(ModelLoader<UrlModel, Data> modelLoader) {
    this.modelLoader = modelLoader;
  }

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                                    @NonNull Options options) {
    // The whole Uri string becomes the URL model; width, height and options pass through
    // unchanged.
    UrlModel url = new UrlModel(uri.toString());
    return modelLoader.buildLoadData(url, width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // A Uri without a scheme yields null here, which the set does not contain, so it is rejected.
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }

  /**
   * Factory for loading {@link InputStream}s from http and https {@link Uri}s.
   */
  public static class UriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new UriLoader<InputStream>(multiFactory.build(UrlModel.class, InputStream.class));
    }

    /**
     * The factory holds no resources, so there is nothing to release.
     */
    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
