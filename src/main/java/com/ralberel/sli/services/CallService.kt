/*
 * Each start command rebuilds the call notification from the intent's extras and reposts it
 * through startForeground under the fixed id 1, so a later start replaces the earlier notification
 * instead of adding one. The name comes from called_name or dial_string.
 * peekReturnToCallNotification decides whether it alerts, and call_state chooses between the
 * incoming and return variants. Both variants lead to VideoConferenceActivity.
 */
package com.ralberel.sli.services

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ralberel.sli.CoreServicesConnector.CallState
import com.ralberel.sli.R
import com.ralberel.sli.activities.VideoConferenceActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Keeps the app in the foreground while a call is up, with the call's notification: an incoming
 * call with an answer action, or a return to the call.
 */
@AndroidEntryPoint(Service::class)
class CallService : Hilt_CallService() {
    /**
     * onBind hands every client this one plain Binder, which offers no calls of its own.
     */
    private val binder = Binder()

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Prefers called_name, then dial_string, then an empty name. A null intent gives the empty
        // name and the return-to-call variant.
        val name = intent?.getStringExtra("called_name") ?: intent?.getStringExtra("dial_string") ?: ""
        // A peeking notification pops up over the screen; otherwise it only updates quietly.
        val peek = intent?.getBooleanExtra("peekReturnToCallNotification", false) == true
        // Re-creating an existing channel has no effect, so this can run on every start. After the
        // first creation, the app cannot change the channel's importance.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(getString(R.string.call_notification_channel))
                .build()
        )
        // When not peeking, setOnlyAlertOnce keeps a repost under the same id silent. The priority
        // only matters on devices without channels, where high priority makes the notification pop
        // up.
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_call_notification)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .setOnlyAlertOnce(!peek)
            .setPriority(if (peek) NotificationCompat.PRIORITY_HIGH else NotificationCompat.PRIORITY_LOW)
        // A call screen already up takes the intent in onNewIntent.
        val callScreen = Intent(this, VideoConferenceActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        // A missing extra or a null intent falls into the return-to-call branch. Enum constants
        // deserialize to the same instance, so equality holds for INCOMING.
        if (intent?.getSerializableExtra("call_state") == CallState.INCOMING) {
            // setAction changes callScreen itself and returns it, so answer and callScreen are the
            // same Intent. The activity tells an answer tap apart by this action.
            val answer = callScreen.setAction("com.ralberel.sli.intent.action.ANSWER_CALL")
            builder.setContentTitle(getString(R.string.call_incoming_title))
                .setContentText(getString(R.string.call_incoming_text, name))
                .addAction(0, getString(R.string.call_answer), activityIntent(answer))
        } else {
            builder.setContentTitle(getString(R.string.call_return_title))
                .setContentText(getString(R.string.call_return_text, name))
                .setContentIntent(activityIntent(callScreen))
        }
        // The fixed id 1 makes each start update the one ongoing notification and keeps the
        // service in the foreground.
        startForeground(1, builder.build())
        // If the process is killed, the system does not restart the service, so no stale call
        // notification comes back.
        return START_NOT_STICKY
    }

    /**
     * With request code 0 and FLAG_UPDATE_CURRENT, intents that match share one PendingIntent
     * whose extras are refreshed. The answer and return intents differ by action, so they stay
     * distinct. Newer Android versions require a mutability flag.
     */
    private fun activityIntent(intent: Intent): PendingIntent =
        PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

    companion object {
        private const val CHANNEL_ID = "calls"
    }
}
