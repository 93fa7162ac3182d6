/*
 * Stand-in for the AppLovin SDK (not part of the app), written from its callers: the
 * reward handed to onUserRewarded (none of it is read).
 */
package com.applovin.mediation;

public interface MaxReward {
}
