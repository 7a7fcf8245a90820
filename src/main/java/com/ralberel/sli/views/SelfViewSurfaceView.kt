package com.ralberel.sli.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import com.ralberel.sli.utils.displayWidthAndHeight
import java.lang.ref.WeakReference

/**
 * Camera preview (self-view) over the remote video: a third of the display's shorter side, 4:3.
 * hasSurface is kept by the camera streamer from the surface callbacks.
 */
class SelfViewSurfaceView(context: Context, attrs: AttributeSet?) : SurfaceView(context, attrs) {
    private var activity: WeakReference<Activity>? = null
    var hasSurface = false

    init {
        setZOrderMediaOverlay(true)
    }

    fun setActivity(activity: Activity) {
        this.activity = WeakReference(activity)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = activity?.get()?.displayWidthAndHeight()
        if (size == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val shortSide = minOf(size.width, size.height) / 3
        val longSide = shortSide * 4 / 3
        if (size.width > size.height) {
            setMeasuredDimension(longSide, shortSide)
        } else {
            setMeasuredDimension(shortSide, longSide)
        }
    }
}
