package com.lanbero.gamesdk.common.network.listener;

/**
 * Gets a request's answer, parsed into T, on the main thread.
 */
public interface OnHttpListener<T> {
    void onSucceed(T result);

    void onFail(Exception e);
}
