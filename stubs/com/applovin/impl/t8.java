/*
 * Stand-in for the AppLovin ad SDK's internal types, written from their callers in
 * com.alipay.internal: types only, and the extractor sets its factories hand out.
 */
package com.applovin.impl;

import android.net.Uri;

import java.util.Map;

/**
 * Gives the extractors to try on a media stream.
 */
public interface t8 {
    p8[] a();

    p8[] a(Uri uri, Map map);
}
