/*
 * A Runnable that reposts itself on statsRoot's message queue. Once started, it rewrites the stats
 * text every second.
 */
package com.ralberel.sli.utils

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.ralberel.sli.R
import com.ralberel.sli.video.RalberelMediaPlayer

/**
 * Shows the remote player's state in the stats panel once a second, if visible (the
 * pref_enable_video_stats setting).
 */
class VideoStatsUpdater(
    private val activity: Activity,
    private val statsRoot: View,
    private val player: RalberelMediaPlayer,
    visible: Boolean
) : Runnable {
    init {
        statsRoot.visibility = if (visible) View.VISIBLE else View.GONE
        // When hidden, the loop never starts, because run is what schedules each next update.
        if (visible) {
            run()
        }
    }

    override fun run() {
        (statsRoot as TextView).text = activity.getString(
            R.string.video_stats,
            onOff(player.isDecoding),
            onOff(player.isHoldShown),
            onOff(player.isRemotePrivacyShown)
        )
        // Each run queues the next one after one second; only removing this callback from
        // statsRoot stops the cycle.
        statsRoot.postDelayed(this, UPDATE_INTERVAL_MS)
    }

    private fun onOff(value: Boolean) = if (value) "on" else "off"

    companion object {
        private const val UPDATE_INTERVAL_MS = 1000L
    }
}
