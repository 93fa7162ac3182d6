/*
 * The no-argument a returns ad.i(), while the Uri-and-map overload delegates to
 * ExtractorsFactoryDefaults.createExtractors, passing this factory along.
 */
package com.alipay.internal;

import android.net.Uri;

import com.applovin.impl.ad;

import java.util.Map;

public final class DefaultExtractorsFactory implements com.applovin.impl.t8 {

  @Override
  public final com.applovin.impl.p8[] a() {
    return ad.i();
  }

  @Override
  public com.applovin.impl.p8[] a(Uri uri, Map map) {
    return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
  }
}
