/*
 * Generic final class with one static hook taking an update listener and progress counts.
 */
package com.alipay.internal;

import com.lanbero.gamesdk.common.network.listener.OnUpdateListener;

public final class UpdateNotifier<T> {

    public static void notifyUpdate(OnUpdateListener updateListener, long total, long progress) {
    }
}
