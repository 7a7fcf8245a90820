/*
 * Cancels every notification this app has posted. It uses the application context, so the
 * singleton holds no activity.
 */
package com.ralberel.sli.utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RalberelNotificationManager @Inject constructor(@ApplicationContext private val context: Context) {
    // The platform keeps a foreground call service's notification.
    fun clearUserNotifications() = NotificationManagerCompat.from(context).cancelAll()
}
