package com.alipay.internal;

import android.net.Uri;

import com.applovin.impl.p8;
import com.applovin.impl.t8;

import java.util.Map;

public final class ExtractorsFactoryDefaults {

    private ExtractorsFactoryDefaults() {
    }

    /**
     * The factory's own set: the uri and headers do not change which extractors are tried.
     */
    public static p8[] createExtractors(t8 factory, Uri uri, Map headers) {
        return factory.a();
    }
}
