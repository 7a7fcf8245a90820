package com.ralberel.sli.video

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * Texture the remote video is drawn on; RalberelMediaPlayer draws into it.
 */
class TextureMediaPlayer(context: Context, attrs: AttributeSet?) : TextureView(context, attrs)
