/*
 * Declares no methods, so implementing it adds no behaviour or obligation.
 */
package com.lanbero.gamesdk.common.network.listener;

public interface OnUpdateListener {
}
