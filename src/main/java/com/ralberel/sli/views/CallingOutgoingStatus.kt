/*
 * Builds, in code, a vertical column with a status TextView above a ProgressBar that starts
 * hidden. The three message methods replace the text. startProgressIndicator makes the message
 * text, not the bar, pulse in alpha; stopProgressIndicator ends that pulse and empties the text.
 * The show and hide methods change only the bar's visibility, so pulsing and bar visibility are
 * independent. All calls change views and belong on the UI thread.
 */
package com.ralberel.sli.views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralberel.sli.R

/**
 * Outgoing call status over the remote video: a message (dialing, please wait, ring count) and a
 * progress indicator. While started, the message pulses; stopping clears it.
 */
class CallingOutgoingStatus(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val message = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.color_on_primary))
    }
    /**
     * GONE, so it takes no space in the column until showProgressIndicator runs.
     */
    private val progress = ProgressBar(context).apply { visibility = GONE }
    /**
     * Fades from full to 30% opacity over 600 ms and back, forever, so one full cycle lasts 1.2 s.
     */
    private val pulse = AlphaAnimation(1f, 0.3f).apply {
        duration = 600
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }

    /**
     * Children are added in order, so the message sits above the progress bar.
     */
    init {
        orientation = VERTICAL
        addView(message)
        addView(progress)
    }

    fun showDialingMessage() {
        message.setText(R.string.call_status_dialing)
    }

    fun showPleaseWaitMessage() {
        message.setText(R.string.call_status_please_wait)
    }

    /**
     * Replaces the text with the ringing string formatted with count; passing 3 shows the string
     * with 3. Nothing is added to a running total here.
     */
    fun incrementRing(count: Int) {
        message.text = context.getString(R.string.call_status_ringing, count)
    }

    fun showProgressIndicator() {
        progress.visibility = VISIBLE
    }

    fun hideProgressIndicator() {
        progress.visibility = GONE
    }

    fun startProgressIndicator() {
        // Animates the message view; the ProgressBar's visibility is untouched.
        message.startAnimation(pulse)
    }

    fun stopProgressIndicator() {
        // clearAnimation stops the endless pulse. Without it, the message would keep fading even
        // after its text is cleared.
        message.clearAnimation()
        message.text = null
    }
}
