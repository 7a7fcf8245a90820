package com.ralberel.sli

import android.Manifest
import android.os.Looper
import com.ralberel.sli.activities.VideoConferenceActivity
import com.ralberel.sli.videophone.ConferenceManager
import com.ralberel.sli.videophone.IstiCall
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared by the tests: the app as Robolectric started it, and its engine. */
val app: MVRSApp get() = RuntimeEnvironment.getApplication() as MVRSApp
val engine: ConferenceManager get() = app.conferenceManager!!

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] holds, giving background threads (coroutines, OkHttp, Room) time between passes. */
fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/** Places a call through the app and opens the in-call screen it asks for, with camera and microphone granted. */
fun placeCall(number: String = "18005551234"): Pair<IstiCall, VideoConferenceActivity> {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    app.coreService.commService.dial(number)
    val intent = shadowOf(app).nextStartedActivity
    val screen = Robolectric.buildActivity(VideoConferenceActivity::class.java, intent).setup().get()
    idle()
    return app.coreService.commService.currentCall!! to screen
}
