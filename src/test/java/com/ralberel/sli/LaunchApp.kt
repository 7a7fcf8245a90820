/*
 * Reads the launcher intent, loads its component's class by name, builds and sets up that
 * activity, then idles the main looper so posted startup work runs. It then prints the text of
 * every visible, non-blank TextView in the window, depth first. Nothing is asserted, so the run
 * fails only if setup or the class lookup throws.
 */
package com.ralberel.sli

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Not a test: the README's start command. Boots MVRSApp under Robolectric, launches the manifest's
 * launcher activity and prints the texts its screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("${app.javaClass.simpleName} started ${type.simpleName}; its screen shows:")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        // A view that is not VISIBLE cuts off its whole subtree, so texts inside a GONE layout are
        // skipped even if they are VISIBLE themselves.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
