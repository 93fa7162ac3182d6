/*
 * Stand-in for the AppLovin SDK (not part of the app), written from its callers: the
 * configuration handed to the initialization listener (none of it is read).
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
