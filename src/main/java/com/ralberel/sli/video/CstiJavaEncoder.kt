package com.ralberel.sli.video

import android.media.MediaCodecInfo

/**
 * Java-side video encoder the engine hands camera frames to. Frames must come in the encoder's
 * color format (YUV 4:2:0 semi-planar), which a listener is told when it registers.
 */
class CstiJavaEncoder {
    fun setOnColorFormatChangedListener(listener: OnColorFormatChangedListener?) {
        listener?.onColorFormatChanged(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar)
    }

    interface OnColorFormatChangedListener {
        fun onColorFormatChanged(format: Int)
    }
}
