package com.ralberel.sli.utils

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RalberelNotificationManager @Inject constructor(@ApplicationContext context: Context) {
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Cancels the notifications shown for the user's account; a foreground call notification stays.
     */
    fun clearUserNotifications() {
        notificationManager.activeNotifications
            .filter { it.notification.flags and Notification.FLAG_FOREGROUND_SERVICE == 0 }
            .forEach { notificationManager.cancel(it.tag, it.id) }
    }
}
