package com.ralberel.sli.utils

import android.app.Activity
import android.content.Context
import android.os.Vibrator
import android.util.DisplayMetrics
import android.util.Size
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate

object Extensions {
    /** The engine's boolean. */
    fun Boolean.toEstiBool(): Int = if (this) 1 else 0
}

/** Full display size in pixels, system bars included (the in-call screen is immersive). */
@Suppress("DEPRECATION")
fun Activity.displayWidthAndHeight(): Size {
    val metrics = DisplayMetrics()
    windowManager.defaultDisplay.getRealMetrics(metrics)
    return Size(metrics.widthPixels, metrics.heightPixels)
}

/** The in-call screen is always dark. */
fun enableLocalNightMode(delegate: AppCompatDelegate) {
    delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
}

@Suppress("DEPRECATION")
fun getScreenRotation(context: Context): Int {
    return (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
}

@Suppress("DEPRECATION")
fun Context.getVibrator(): Vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

/** Immersive sticky: system bars hidden until swiped in. */
@Suppress("DEPRECATION")
fun hideSystemUI(activity: Activity) {
    activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
}
