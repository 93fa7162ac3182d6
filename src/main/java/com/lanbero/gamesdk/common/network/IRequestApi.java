package com.lanbero.gamesdk.common.network;

/**
 * A request's path under the game server's base URL.
 */
public interface IRequestApi {
    String getApi();
}
