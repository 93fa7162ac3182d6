/*
 * Supplies p8 arrays: the no-argument a() passes on a9.d()'s result, while the URI and map form
 * hands itself to ExtractorsFactoryDefaults.createExtractors.
 */
package com.alipay.internal;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsFactory2 implements com.applovin.impl.t8 {
    @Override
    public final com.applovin.impl.p8[] a() {
        return com.applovin.impl.a9.d();
    }

    @Override
    public com.applovin.impl.p8[] a(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }
}
