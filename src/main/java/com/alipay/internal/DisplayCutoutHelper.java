/*
 * Static pass-through that returns the given DisplayCutout's waterfall insets; a null cutout
 * throws NullPointerException.
 */
package com.alipay.internal;

import android.graphics.Insets;
import android.view.DisplayCutout;

public final class DisplayCutoutHelper {

  public static Insets getWaterfallInsets(DisplayCutout displayCutout) {
    return displayCutout.getWaterfallInsets();
  }
}
