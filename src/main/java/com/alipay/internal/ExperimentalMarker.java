package com.alipay.internal;

public @interface ExperimentalMarker {
    Class<?>[] markerClass();
}
