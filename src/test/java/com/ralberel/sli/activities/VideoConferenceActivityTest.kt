/*
 * Robolectric tests that drive the in-call screen from end to end. Each test first places a call
 * with open or openWithoutCamera, which fill the call and screen fields. It then acts on the
 * screen's views, its drawer menu, its lifecycle or the engine's callback. Finally it checks the
 * call's state, the audio and video privacy values, camera shadows, preferences, dialogs or the
 * activities the app started. Two fake cameras are registered before every test so that the screen
 * can open a camera and switch between them. Most steps idle the main looper afterwards so that
 * work queued there runs before the checks.
 */
package com.ralberel.sli.activities

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.hardware.Camera
import android.media.AudioManager
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.preference.PreferenceManager
import com.ralberel.sli.R
import com.ralberel.sli.activities.VideoConferenceActivity.Companion.PREF_LANDSCAPE_SELF_VIEW_X
import com.ralberel.sli.activities.VideoConferenceActivity.Companion.PREF_PORTRAIT_SELF_VIEW_X
import com.ralberel.sli.activities.VideoConferenceActivity.Companion.PREF_PORTRAIT_SELF_VIEW_Y
import com.ralberel.sli.app
import com.ralberel.sli.engine
import com.ralberel.sli.idle
import com.ralberel.sli.placeCall
import com.ralberel.sli.utils.displayWidthAndHeight
import com.ralberel.sli.videophone.IstiAudioInput
import com.ralberel.sli.videophone.IstiCall
import com.ralberel.sli.videophone.IstiCallSharedPtr
import com.ralberel.sli.videophone.IstiVideoInput
import com.ralberel.sli.videophone.SstiTextMsg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoConferenceActivityTest {
    /**
     * Set by open or openWithoutCamera; every test calls one of them before touching this field or
     * screen.
     */
    private lateinit var call: IstiCall
    private lateinit var screen: VideoConferenceActivity
    /**
     * A getter, so each read gets the engine's current callback rather than one captured when the
     * test object was built.
     */
    private val engineCallback get() = engine.callback
    /**
     * Looked up again on every read; the !! fails the test if the screen has not added a dialpad
     * fragment to that container.
     */
    private val pad get() = screen.supportFragmentManager.findFragmentById(R.id.dialpad_fragment_container)!!

    @Before
    fun cameras() {
        // Drops cameras from any earlier test, so only the two added below are known.
        ShadowCamera.clearCameraInfo()
        // The list index becomes the camera id, so 0 is front-facing and 1 back-facing, which
        // switchCameraChangesFacing relies on.
        listOf(Camera.CameraInfo.CAMERA_FACING_FRONT, Camera.CameraInfo.CAMERA_FACING_BACK).forEachIndexed { id, facing ->
            ShadowCamera.addCameraInfo(id, Camera.CameraInfo().also { it.facing = facing })
        }
    }

    /**
     * Stores both halves of the pair that placeCall returns.
     */
    private fun open() = placeCall().let { call = it.first; screen = it.second }

    /** Opens the screen as placeCall does, with only the microphone allowed; returns its controller. */
    private fun openWithoutCamera() = run {
        // Only RECORD_AUDIO is granted, so the screen finds the camera permission missing; the
        // camera-permission tests depend on this.
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        app.coreService.commService.dial("18005551234")
        // setup drives the activity through create, start and resume; the controller is returned
        // so that a test can later pause, stop and restart the screen.
        Robolectric.buildActivity(VideoConferenceActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            .also { screen = it.get(); call = app.coreService.commService.currentCall!!; idle() }
    }

    /** The self view's surface comes up, as the system reports it. */
    private fun surfaceUp() = shadowOf(screen.videoSelfView).fakeSurfaceHolder.let { h -> h.callbacks.forEach { it.surfaceCreated(h) } }

    /** Lets animations run to their end. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Fires the menu item as a tap in the navigation drawer would, then idles so the screen's
     * reaction runs.
     */
    private fun drawerItem(id: Int) = screen.binding.navView.menu.performIdentifierAction(id, 0).also { idle() }

    /**
     * The switch is the item's action view; clicking it flips its checked state as a user would.
     */
    private fun drawerSwitch(id: Int) = screen.binding.navView.menu.findItem(id).actionView as SwitchCompat

    /**
     * Presses the positive button of the newest dialog; the cast fails if that dialog is not an
     * AlertDialog.
     */
    private fun allowCamera() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idle() }

    @Test
    fun placedCallOpensTheInCallScreen() {
        open()
        // In the caller id layout the name is child 0 and the lock icon child 1 (see
        // lockOpensTheEncryptionDialog).
        val name = (screen.binding.callerId.root as ViewGroup).getChildAt(0) as TextView
        assertEquals("18005551234", name.text.toString())
        // Until the far end answers, the status shows the dialing text.
        assertEquals(screen.getString(R.string.call_status_dialing), (screen.callStatusView.getChildAt(0) as TextView).text)
    }

    @Test
    fun hangUpEndsTheCall() {
        open()
        screen.binding.hangupFab.performClick()
        idle()
        // The hang-up button must end the call itself, not just close the screen.
        assertEquals(IstiCall.DISCONNECTED, call.StateGet())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun micSwitchMutesAndUnmutesAndAsksForTheMicrophone() {
        open()
        // Clicks in order: on mutes (1), off unmutes (0), on mutes again, then an unmute is
        // attempted with the microphone denied.
        val mic = drawerSwitch(R.id.toggle_microphone)
        mic.performClick()
        assertEquals(1, IstiAudioInput.InstanceGet().PrivacyGet())
        mic.performClick()
        assertEquals(0, IstiAudioInput.InstanceGet().PrivacyGet())
        mic.performClick()
        // With the permission gone, the unmute is refused: the switch stays checked, privacy stays
        // 1 and the screen asks for RECORD_AUDIO.
        shadowOf(app).denyPermissions(RECORD_AUDIO)
        mic.performClick()
        assertTrue(mic.isChecked)
        assertEquals(1, IstiAudioInput.InstanceGet().PrivacyGet())
        assertEquals(listOf(RECORD_AUDIO), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun videoPrivacyReleasesAndReopensTheCamera() {
        open()
        // The surface is raised before the camera is read, because the test expects the camera to
        // be open by then.
        surfaceUp()
        // Kept so that its shadow can still be checked after the screen drops its own reference.
        val camera = screen.cameraStreamer.camera!!
        val privacy = drawerSwitch(R.id.toggle_video_privacy)
        privacy.performClick()
        assertTrue(shadowOf(camera).isReleased)
        assertNull(screen.cameraStreamer.camera)
        assertEquals(1, IstiVideoInput.InstanceGet().PrivacyGet())
        // Turning privacy off must open a new camera and start its preview, so the camera is read
        // again from the streamer.
        privacy.performClick()
        assertTrue(shadowOf(screen.cameraStreamer.camera).isPreviewing)
        assertEquals(0, IstiVideoInput.InstanceGet().PrivacyGet())
    }

    @Test
    fun selfViewHidesAndShows() {
        open()
        // The menu item toggles the self view through its alpha: 0 hidden, 1 shown.
        drawerItem(R.id.toggle_self_view)
        assertEquals(0f, screen.binding.selfViewContainer.alpha)
        drawerItem(R.id.toggle_self_view)
        assertEquals(1f, screen.binding.selfViewContainer.alpha)
    }

    @Test
    fun switchCameraChangesFacing() {
        open()
        surfaceUp()
        // The ids follow the order set in cameras(): 0 front, 1 back.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
        screen.binding.switchCameraFab.performClick()
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
    }

    @Test
    fun draggedSelfViewSnapsToTheQuadrantsCorner() {
        open()
        val view = screen.binding.selfViewContainer
        val size = screen.displayWidthAndHeight()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            // Down, move and up all land at one point, 75% across and 25% down, which lies in the
            // top-right quadrant.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, size.width * 0.75f, size.height * 0.25f, 0))
        }
        // Runs the snap animation to its end before positions are read.
        settle()
        // The top-right corner: for example, a 1080-wide display and a 300-wide view give x = 780
        // and y = 0.
        val cornerX = size.width - view.width
        assertEquals(cornerX.toFloat() to 0f, view.x to view.y)
        val preferences = PreferenceManager.getDefaultSharedPreferences(screen)
        assertEquals(cornerX, preferences.getInt(PREF_PORTRAIT_SELF_VIEW_X, -1))
        assertEquals(0, preferences.getInt(PREF_PORTRAIT_SELF_VIEW_Y, -1))
        // Only the portrait keys are written; the landscape key stays unset.
        assertFalse(preferences.contains(PREF_LANDSCAPE_SELF_VIEW_X))
        // After the view is moved away, a relayout must put it back at the stored corner.
        view.x = 0f
        screen.adjustLayout(false)
        assertEquals(cornerX.toFloat(), view.x)
    }

    @Test
    fun dialpadKeysReachTheCallAsTextAndDtmf() {
        open()
        // The drawer item shows the dialpad fragment.
        drawerItem(R.id.dialpad)
        assertFalse(pad.isHidden)
        (pad.requireView() as ViewGroup).children.first { (it as TextView).text == "5" }.performClick()
        idle()
        // A single key press reaches the call both as typed text and as a DTMF digit.
        assertEquals("5", call.sentText())
        assertEquals("5", call.sentDtmf())
    }

    @Test
    fun sharedTextIsSentAsTypedAndClearedWithBackspaces() {
        open()
        val share = screen.binding.shareTextLayout
        // Remote text arrives as UTF-16 code units in a short array, so 'y' and 'o' become "yo".
        engineCallback.OnRemoteTextReceived(SstiTextMsg(call, shortArrayOf('y'.code.toShort(), 'o'.code.toShort())))
        idle()
        assertEquals("yo", share.remoteText.text.toString())
        assertEquals(View.VISIBLE, share.remoteCard.visibility)
        "hi".forEach { share.myText.append(it.toString()) }
        // Edits the field as a keyboard might: "hi" to "hit" to "hi" to "ho". Only the differences
        // are sent: "hit", then a backspace for the deleted t, then a backspace plus "o" for i
        // changed to o, giving "hit\b\bo".
        share.myText.text.replace(0, 2, "hit")
        share.myText.text.delete(2, 3)
        share.myText.text.replace(0, 2, "ho")
        idle()
        assertEquals("hit\b\bo", call.sentText())
        // Closing the share panel erases the far end's copy with backspaces and empties the local
        // field and both shared-text values.
        share.shareCloseButton.performClick()
        idle()
        assertEquals("\b\b\b", call.sentText())
        assertEquals("", share.myText.text.toString())
        assertEquals("", call.selfViewSharedText)
        assertEquals("", call.remoteViewSharedText)
    }

    @Test
    fun lockOpensTheEncryptionDialog() {
        open()
        val lock = (screen.binding.callerId.root as ViewGroup).getChildAt(1)
        // Encrypted state 1 must give a dialog that mentions 128 and state 2 one that mentions
        // 256.
        for ((state, bits) in listOf(1 to "128", 2 to "256")) {
            // The state is posted, so observers see it only once the looper runs.
            app.coreService.encryptedState.postValue(state)
            idle()
            assertEquals(View.VISIBLE, lock.visibility)
            lock.performClick()
            idle()
            assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.contains(bits))
        }
    }

    @Test
    fun ringingShowsTheRingCount() {
        open()
        repeat(2) {
            // The engine reports ring counts 1 and then 2; the status must show the latest count
            // in the ringing text.
            engineCallback.OnRemoteRingSignal(it + 1)
            idle()
        }
        assertEquals(screen.getString(R.string.call_status_ringing, 2), (screen.callStatusView.getChildAt(0) as TextView).text)
    }

    @Test
    fun holdAndRemotePrivacyShowOnTheRemoteView() {
        open()
        // The far end answers first, so the call is connected before it is held.
        engine.remoteAnswer(call)
        idle()
        engine.hold(call)
        // The held notice is delivered by hand, wrapped in IstiCallSharedPtr as the callback takes
        // it.
        engineCallback.OnCallHeldRemote(IstiCallSharedPtr(call))
        idle()
        assertTrue(screen.videoRemoteView.isHoldShown)
        engine.remoteVideoPrivacy(call, true)
        idle()
        assertTrue(screen.videoRemoteView.isRemotePrivacyShown)
    }

    @Test
    fun leavingHoldsTheCallAndReleasesBluetoothAndReturningRetrievesIt() {
        // A connected Bluetooth headset is reported, so answering the call should turn SCO audio
        // on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).run { setEnabled(true); setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED) }
        val audio = app.getSystemService(AudioManager::class.java)
        // The controller is kept so that the test can move the screen through its lifecycle.
        val controller = openWithoutCamera()
        engine.remoteAnswer(call)
        idle()
        assertTrue(audio.isBluetoothScoOn)
        // Leaving the screen through pause and stop must hold the call and turn SCO off.
        controller.pause().stop()
        idle()
        assertEquals(IstiCall.HELD, call.StateGet())
        assertFalse(audio.isBluetoothScoOn)
        // Coming back through restart, start and resume must retrieve the call and turn SCO on
        // again.
        controller.restart().start().resume()
        idle()
        assertEquals(IstiCall.CONNECTED, call.StateGet())
        assertTrue(audio.isBluetoothScoOn)
    }

    @Test
    fun backAndEscapeCloseTheDrawerAndDialpad() {
        open()
        drawerItem(R.id.dialpad)
        // Opened without animation, so the drawer counts as open at once.
        screen.drawer.openDrawer(GravityCompat.START, false)
        // One back press must close both the drawer and the dialpad.
        screen.onBackPressed()
        settle()
        // Nothing is drawn under Robolectric, so the drawer's closing scroll is stepped by hand
        // after settle has moved the clock on.
        screen.drawer.computeScroll()
        idle()
        assertFalse(screen.drawer.isDrawerOpen(GravityCompat.START))
        assertTrue(pad.isHidden)
        drawerItem(R.id.dialpad)
        // Escape alone must close the dialpad and leave the information screen gone.
        screen.onKeyDown(KeyEvent.KEYCODE_ESCAPE, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE))
        idle()
        assertTrue(pad.isHidden)
        assertEquals(View.GONE, screen.binding.informationScreen.visibility)
    }

    @Test
    fun missingCameraAsksAndAGrantStartsTheCamera() {
        openWithoutCamera()
        // The surface is up, but without the camera permission no camera is opened.
        surfaceUp()
        assertNull(screen.cameraStreamer.camera)
        // Accepting the screen's dialog must lead to a system request for CAMERA only.
        allowCamera()
        assertEquals(listOf(CAMERA), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
        // Robolectric does not answer permission requests, so the grant is set and the result is
        // delivered by hand.
        shadowOf(app).grantPermissions(CAMERA)
        screen.onRequestPermissionsResult(VideoConferenceActivity.REQUEST_CAMERA, arrayOf(CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertNotNull(screen.cameraStreamer.camera)
    }

    @Test
    fun cameraDeniedForGoodOpensTheAppSettings() {
        openWithoutCamera()
        allowCamera()
        // After this denial, the self-view item brings the camera dialog up again.
        screen.onRequestPermissionsResult(VideoConferenceActivity.REQUEST_CAMERA, arrayOf(CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        drawerItem(R.id.toggle_self_view)
        // Accepting the dialog after the denial must open the app's settings page instead of
        // asking again.
        allowCamera()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun videoStatsShowWhenTheSettingIsOn() {
        // Set before the screen opens, so the stats view is shown from the start.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_enable_video_stats", true).commit()
        open()
        assertEquals(View.VISIBLE, screen.binding.layoutStats.root.visibility)
        // The stats text must begin with the decoder figures.
        assertTrue((screen.binding.layoutStats.root as TextView).text.startsWith("Decoder"))
    }
}
