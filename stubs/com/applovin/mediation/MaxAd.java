/*
 * Stand-in for the AppLovin SDK (not part of the app), written from its callers: an ad
 * handed to listeners (none of it is read).
 */
package com.applovin.mediation;

public interface MaxAd {
}
