/*
 * Extends StateBase and nests a listener receiving a connected flag.
 */
package com.alipay.internal;

/**
 * 状态变化的观察者
 */
public interface StateNotifier extends StateBase {

    interface StateListener {

        void onStateChanged(boolean connected);
    }
}
