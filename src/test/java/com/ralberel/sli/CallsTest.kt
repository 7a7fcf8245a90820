/*
 * Robolectric tests that drive calls through the app's core and its engine, from engine events to
 * screens, the call service, notifications and call states. Tests that need an account call login,
 * which serves a JSON user to UserServiceServer, points the app at it and waits for the config.
 * incoming, notification and openCallScreen turn the intents the app started into built activities
 * or a started CallService, so each check sees what the app really sent. holdAndAnswer sets up two
 * calls for the hold, hang-up and switch tests, and the server, if any, is stopped after each
 * test.
 */
package com.ralberel.sli

import android.Manifest
import android.app.Notification
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.ralberel.sli.CoreServicesConnector.CallState
import com.ralberel.sli.activities.CallingIncomingActivity
import com.ralberel.sli.activities.VideoConferenceActivity
import com.ralberel.sli.services.CallService
import com.ralberel.sli.userservice.UserServiceServer
import com.ralberel.sli.utils.AndroidVideophoneEngineCallback
import com.ralberel.sli.videophone.IstiCall
import com.ralberel.sli.videophone.IstiCallSharedPtr
import com.ralberel.sli.videophone.SstiTextMsg
import java.lang.ref.WeakReference
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class CallsTest {
    /**
     * Null in tests that never log in; stopServer skips it then.
     */
    private var server: UserServiceServer? = null
    private val comm get() = app.coreService.commService

    @After
    fun stopServer() {
        server?.stop()
    }

    /** Logs in to a stand-in account server whose anonymous user has [parts] (JSON members). */
    private fun login(parts: String) {
        // Splices parts into the anonymous user's object. For example, "config":{"userProfile":10}
        // gives that user a config member with a userProfile of 10.
        server = UserServiceServer("""{"users":[{"userName":"anonymous","password":"anonymous",$parts}]}""")
        server!!.start()
        // Must be set before login so the user manager calls this server.
        app.preferences.apiUrl = server!!.url
        app.userManager.login()
        // Login finishes asynchronously; the config repository having a value shows that the
        // config request has been answered.
        waitUntil { app.configRepository.value != null }
    }

    /** The engine's events as it delivers them, to the core the app created. */
    private fun callback() = engine.callback

    private fun incoming(number: String): Pair<IstiCall, CallingIncomingActivity> {
        val call = engine.receiveCall(number, "Far")
        // peekNextStartedActivity does not consume the intent; the next line consumes it, so later
        // tests see only newer intents.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        // Builds the incoming screen from the exact intent the app started, so it sees the app's
        // extras.
        return call to Robolectric.buildActivity(CallingIncomingActivity::class.java, intent).setup().get()
    }

    private fun notification(): Notification {
        val intent = shadowOf(app).nextStartedService
        // Runs create and then startCommand with flags 0 and startId 1 on a CallService built from
        // the next started service intent. It then reads the notification the service put in the
        // foreground.
        val service = Robolectric.buildService(CallService::class.java, intent).create().startCommand(0, 1).get()
        return shadowOf(service).lastForegroundNotification
    }

    private fun openCallScreen() {
        // Builds the call screen from whatever intent was started last, then idles so its posted
        // work runs.
        Robolectric.buildActivity(VideoConferenceActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idle()
    }

    @Test
    fun outgoingCallStartsServiceAndDialingScreenWithGeolocationForEmergencyNumber() {
        login(""""config":{"geoLocEmergencyNumbers":"999,112","userProfile":10}""")
        val (call, screen) = placeCall("999")
        assertEquals(CallState.DIALING, shadowOf(app).nextStartedService.getSerializableExtra("call_state"))
        assertEquals(CallState.DIALING, screen.callState)
        assertTrue(engine.isGeolocationRequested)
        // Once the core is collected, the event does nothing.
        AndroidVideophoneEngineCallback(WeakReference(null)).OnOutgoingCall(IstiCallSharedPtr(call))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun incomingCallShowsContactElseDirectoryElseEngineName() {
        login(""""config":{"providerDomain":"sli.example","userProfile":10},
            "contacts":[{"id":1,"displayName":"Ann","numbers":["5551000"]},
                {"id":-1,"displayName":"Bob","numbers":["5552000"]}],
            "directory":[{"id":1,"displayName":"Pizza","number":"5552000"}]""")
        // Each repository is read on its own thread and joined. The wait also needs the provider
        // domain, since the SIP addresses below use it.
        waitUntil {
            var stored = false
            thread { stored = app.directoryRepository.businessDirectoryItemsSync.size == 1 }.join()
            thread { stored = stored && app.contactsRepository.contactsSync.size == 2 }.join()
            stored && app.preferences.providerDomain.isNotEmpty()
        }
        // The first two numbers come as SIP URIs on the provider domain, which the lookup must
        // reduce to the bare number.
        val names = listOf("sip:5551000@sli.example" to "Ann", "sip:5552000@sli.example" to "Pizza", "5553000" to "Far")
        for ((number, name) in names) {
            val screen = incoming(number).second
            assertEquals(name, screen.findViewById<TextView>(R.id.caller_name).text.toString())
            val text = notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString()
            assertEquals(app.getString(R.string.call_incoming_text, name), text)
            // Declining ends each call, so the next one arrives as a fresh incoming call and not
            // as a second call.
            screen.findViewById<Button>(R.id.decline).performClick()
        }
        assertNull(comm.incomingCall)
    }

    @Test
    fun answerOnIncomingScreenOrNotificationAnswersThroughEngine() {
        // Camera and microphone permissions are granted before answering, for both answer paths
        // below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val (first, screen) = incoming("5551000")
        screen.findViewById<Button>(R.id.answer).performClick()
        openCallScreen()
        assertEquals(IstiCall.CONNECTED, first.StateGet())
        // The first call ends, so the second one comes in with no call up.
        engine.remoteHangUp(first)

        // Drops the first call's service intent so that notification() reads the one started for
        // the second call.
        shadowOf(app).clearStartedServices()
        val second = incoming("5552000").first
        // The notification's first action is taken as answer; its PendingIntent's saved intent is
        // used to build the call screen.
        val answer = notification().actions[0].actionIntent
        Robolectric.buildActivity(VideoConferenceActivity::class.java, shadowOf(answer).savedIntent).setup()
        idle()
        assertEquals(IstiCall.CONNECTED, second.StateGet())
    }

    /** A call up on the call screen, then a second one answered on the incoming screen with hold-and-answer. */
    private fun holdAndAnswer(): Triple<IstiCall, IstiCall, ActivityController<VideoConferenceActivity>> {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Dialing makes currentCall the first call, and the call screen is built from the intent
        // that dialing started.
        comm.dial("5551000")
        val first = comm.currentCall!!
        val callScreen =
            Robolectric.buildActivity(VideoConferenceActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        engine.remoteAnswer(first)

        val (second, screen) = incoming("5552000")
        screen.findViewById<Button>(R.id.hold_and_answer).performClick()
        // Delivers the new intent to the existing call screen through onNewIntent instead of
        // building a second screen.
        callScreen.newIntent(shadowOf(app).nextStartedActivity)
        idle()
        return Triple(first, second, callScreen)
    }

    @Test
    fun withCallUpHoldAndAnswerOrHangUpAndAnswer() {
        val (first, second, callScreen) = holdAndAnswer()
        assertEquals(IstiCall.HELD, first.StateGet())
        assertEquals(IstiCall.CONNECTED, second.StateGet())
        // When the answered call ends, the held one is retrieved.
        engine.remoteHangUp(second)
        assertSame(first, comm.currentCall)
        assertEquals(IstiCall.CONNECTED, first.StateGet())

        val (third, thirdScreen) = incoming("5553000")
        thirdScreen.findViewById<Button>(R.id.hang_up_and_answer).performClick()
        callScreen.newIntent(shadowOf(app).nextStartedActivity)
        idle()
        assertEquals(IstiCall.DISCONNECTED, first.StateGet())
        assertEquals(IstiCall.CONNECTED, third.StateGet())
    }

    @Test
    fun switchCallsInTheDrawerSwapsToTheHeldCall() {
        val (first, second, callScreen) = holdAndAnswer()
        val drawer = callScreen.get().binding.navView.menu
        assertTrue(drawer.findItem(R.id.switch_calls).isVisible)
        drawer.performIdentifierAction(R.id.switch_calls, 0)
        idle()
        assertEquals(IstiCall.HELD, second.StateGet())
        assertEquals(IstiCall.CONNECTED, first.StateGet())
        assertSame(first, comm.currentCall)
        val callerName = (callScreen.get().binding.callerId.root as ViewGroup).getChildAt(0) as TextView
        assertEquals("5551000", callerName.text.toString())
    }

    @Test
    fun engineEventsPostCallStatesAndValues() {
        comm.dial("5551000")
        val call = comm.currentCall!!
        val pointer = IstiCallSharedPtr(call)
        val callback = callback()
        // Clears the call state, runs the event and idles, then returns what was posted. A null
        // result therefore means the event posted no state.
        fun posted(event: () -> Unit): CallState? {
            app.coreService.callState.value = null
            event()
            idle()
            return app.coreService.callState.value
        }
        assertEquals(CallState.RINGING, posted { callback.OnRemoteRingSignal(1) })
        assertEquals(CallState.CONFERENCING, posted { engine.remoteAnswer(call) })
        assertEquals(CallState.REMOTE_PRIVACY, posted { callback.OnRemoteVideoPrivacyChanged(pointer, true) })
        assertEquals(CallState.HOLD, posted { callback.OnCallHeldRemote(pointer) })
        assertEquals(CallState.CONFERENCING, posted { callback.OnCallResumedRemote(pointer) })
        // A local hold posts nothing, unlike a remote hold, which posts HOLD.
        assertNull(posted { comm.holdCall() })
        assertEquals(CallState.CONFERENCING, posted { comm.retrieveCall() })
        callback.OnEncryptionStatusChanged(pointer)
        idle()
        // The core's encrypted state is copied from the call after the encryption event.
        assertEquals(call.encryptionStateGet(), app.coreService.encryptedState.value)
        // Without a config no number is an emergency number.
        engine.isGeolocationRequested = true
        callback.OnCallAnswered(pointer)
        assertFalse(engine.isGeolocationRequested)
    }

    /**
     * Sends each character as its UTF-16 code in a Short, which is the form SstiTextMsg takes.
     */
    private fun receiveText(call: IstiCall, text: String) =
        callback().OnRemoteTextReceived(SstiTextMsg(call, text.map { it.code.toShort() }.toShortArray()))

    @Test
    fun remoteTextAppliesBackspacesAndReachesCallScreen() {
        val (call, screen) = placeCall()
        receiveText(call, "abc")
        receiveText(call, "d\b\be")
        idle()
        assertEquals("abe", call.remoteViewSharedText)
        assertEquals("abe", screen.findViewById<TextView>(R.id.remote_text).text.toString())
    }

    @Test
    fun remoteTextDropsControlCharactersAndShowsLineSeparatorAsNewline() {
        comm.dial("5551000")
        receiveText(comm.currentCall!!, "\b\uFEFF\u0001a\u2028b")
        assertEquals("a\nb", app.coreService.remoteTextValue)
    }

    @Test
    fun lastCallEndClosesCallScreen() {
        val (call, screen) = placeCall()
        engine.remoteHangUp(call)
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun sipRegistrationFailureLogsInAgain() {
        login(""""config":{"userProfile":10}""")
        callback().OnSipRegistrationFailed("5551000")
        waitUntil { server!!.requests().count { it == "GET /config 200" } == 2 }
    }

    @Test
    fun nullCallPointersAreIgnored() {
        val callback = callback()
        val none = IstiCallSharedPtr(null)
        callback.OnIncomingCall(none)
        callback.OnOutgoingCall(none)
        callback.OnDisconnectedCall(none)
        callback.OnEstablishingConference(none)
        callback.OnCallAnswered(none)
        callback.OnRemoteVideoPrivacyChanged(none, true)
        callback.OnCallHeldRemote(none)
        callback.OnCallResumedRemote(none)
        callback.OnEncryptionStatusChanged(none)
        idle()
        assertNull(app.coreService.callState.value)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
