package com.alipay.internal;

import android.app.NotificationChannel;

/**
 * Wraps NotificationChannel.isImportantConversation in a static call; a null channel throws
 * NullPointerException.
 */
public final class NotificationChannelHelper {
    public static boolean isImportantConversation(NotificationChannel notificationChannel) {
        return notificationChannel.isImportantConversation();
    }
}
