/*
 * Stand-in for the AppLovin SDK (not part of the app), written from its callers: the ad SDK's
 * state for one app, initialized on the main thread after initializeSdk.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

public class AppLovinSdk {
    /** One SDK per application, as the app sees it. */
    private static final Map<Context, AppLovinSdk> instances = new WeakHashMap<>();

    private boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        return instances.computeIfAbsent(context.getApplicationContext(), c -> new AppLovinSdk());
    }

    /** The stand-in serves its ads itself, whatever the provider. */
    public void setMediationProvider(String provider) {
    }

    public boolean isInitialized() {
        return initialized;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        AppLovinSdk sdk = getInstance(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            sdk.initialized = true;
            listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }
}
