/*
 * Stand-in for the AppLovin SDK (not part of the app), written from its callers: why a
 * load failed.
 */
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
