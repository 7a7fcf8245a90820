/*
 * Tracks whether decoding is on and paints placeholder frames onto the remote-video TextureView.
 * setMediaPlayer installs a surface listener, so drawPlaceholder runs when the surface appears or
 * is resized. It also runs whenever enableHold, enableRemotePrivacy or clearBackground changes the
 * hold and privacy flags. drawPlaceholder locks the texture's canvas, fills it with the colour
 * picked from those flags, centres an optional caption and posts the frame. Until setMediaPlayer
 * has been called, a redraw returns at once. initDecoderAndBitmap and stopDecoder only flip
 * isDecoding and draw nothing.
 */
package com.ralberel.sli.video

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SurfaceTexture
import android.os.Process
import android.view.TextureView
import androidx.core.content.ContextCompat
import com.ralberel.sli.R

/**
 * Remote video player on a TextureMediaPlayer. Decoding is the native engine's: here it is only
 * tracked. Hold and remote privacy are drawn on the texture as a solid frame with a caption.
 */
class RalberelMediaPlayer(private val context: Context) {
    /**
     * Null until setMediaPlayer runs; drawPlaceholder reads it on every redraw.
     */
    private var mediaPlayer: TextureMediaPlayer? = null
    /**
     * Built once and reused for every caption. Because textAlign is CENTER, the x passed to
     * drawText is the middle of the text, not its left edge.
     */
    private val captionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        // Converts 20 sp into pixels; with a scaledDensity of 2.0 the caption is 40 px tall.
        textSize = 20 * context.resources.displayMetrics.scaledDensity
    }

    var threadPriority = Process.THREAD_PRIORITY_DEFAULT
    /**
     * True from initDecoderAndBitmap until stopDecoder; no decoder is started or stopped here.
     */
    var isDecoding = false
        private set
    /**
     * Changed only by enableHold and clearBackground, and read by drawPlaceholder.
     */
    var isHoldShown = false
        private set
    var isRemotePrivacyShown = false
        private set

    /**
     * Must run before any placeholder can appear, since drawPlaceholder needs the view. Any
     * listener already set on the view is replaced.
     */
    fun setMediaPlayer(mediaPlayer: TextureMediaPlayer) {
        this.mediaPlayer = mediaPlayer
        mediaPlayer.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            // Draws on the first available surface so the texture never shows an unpainted frame.
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = drawPlaceholder()
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = drawPlaceholder()
            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true
            // Frame updates need nothing here, because placeholders are redrawn only on surface or
            // flag changes.
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }

    fun initDecoderAndBitmap() {
        isDecoding = true
    }

    fun stopDecoder() {
        isDecoding = false
    }

    fun enableHold(enable: Boolean) {
        isHoldShown = enable
        // Redraws at once so the texture matches the new flag.
        drawPlaceholder()
    }

    fun enableRemotePrivacy(enable: Boolean) {
        isRemotePrivacyShown = enable
        drawPlaceholder()
    }

    /**
     * With both flags false, the next draw is a plain black frame.
     */
    fun clearBackground() {
        isHoldShown = false
        isRemotePrivacyShown = false
        drawPlaceholder()
    }

    /** Hold wins over remote privacy; with neither the frame is black. */
    private fun drawPlaceholder() {
        val view = mediaPlayer ?: return
        // lockCanvas gives null while the surface is unavailable, and then nothing is drawn. The
        // surface listener repaints once the surface arrives.
        val canvas = view.lockCanvas() ?: return
        // Colours are read from resources on each draw. The caption is a string resource id, or
        // null for no text.
        val (background, caption) = when {
            isHoldShown -> ContextCompat.getColor(context, R.color.color_primary) to R.string.remote_on_hold
            isRemotePrivacyShown -> ContextCompat.getColor(context, R.color.color_tile) to R.string.remote_video_privacy
            else -> Color.BLACK to null
        }
        canvas.drawColor(background)
        if (caption != null) {
            // The y value is the text baseline, so on a 1080x720 canvas the caption is anchored at
            // (540, 360) and sits just above the centre line.
            canvas.drawText(context.getString(caption), canvas.width / 2f, canvas.height / 2f, captionPaint)
        }
        // Posts the frame and releases the lock taken by lockCanvas; without it the surface would
        // stay locked.
        view.unlockCanvasAndPost(canvas)
    }
}
