/*
 * Keeps three call slots (current, waiting and held) in step with engine events and user actions.
 * updateCurrentCall and onEstablishedCall fill the slots, onMessageDisconnected empties them and
 * promotes a held call, and each action hands the right slot to the conference manager. An action
 * does nothing when there is no conference manager. Call details reach the UI through
 * currentCallInfo and a new callIncomingInfoLiveData for each ringing call, while the coarse state
 * goes to the core's shared callState. Once every slot is empty, the core's remote text is
 * cleared, observers and local broadcast receivers learn there are no calls, and the call service
 * is stopped.
 */
package com.ralberel.sli

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralberel.sli.CoreServicesConnector.CallState
import com.ralberel.sli.model.CallInfo
import com.ralberel.sli.model.contact.UserContactsRepository
import com.ralberel.sli.model.directory.BusinessDirectoryRepository
import com.ralberel.sli.services.CallService
import com.ralberel.sli.videophone.IstiCall
import com.ralberel.sli.videophone.VideophoneSwig

/**
 * The app's side of the calls: which call is current, waiting or held, and the call actions,
 * each passed on to the engine.
 */
class CommunicationServiceConnector(private val core: CoreServicesConnector) {
    /**
     * Read through the core on each access; no copy is kept here.
     */
    private val appDelegate: MVRSApp get() = core.appDelegate

    val contactsRepository: UserContactsRepository get() = appDelegate.contactsRepository
    val directoryRepository: BusinessDirectoryRepository get() = appDelegate.directoryRepository

    var currentCall: IstiCall? = null
    var incomingCall: IstiCall? = null
    var backgroundCall: IstiCall? = null
    /**
     * A new LiveData replaces this one for each ringing call, and it is set to null when that call
     * is answered or ends. Observers must fetch it again rather than keep an old instance.
     */
    var callIncomingInfoLiveData: MutableLiveData<CallInfo>? = null
    /**
     * Carries null when no call is current. Because postValue is used, only the last of several
     * quick posts reaches observers.
     */
    val currentCallInfo = MutableLiveData<CallInfo>()
    var isAddingCall = false

    /**
     * Set by dial(), and null when there is no conference manager to place the call.
     */
    private var outgoingCall: IstiCall? = null

    val isCallHeld: Boolean get() = currentCall?.StateGet() == IstiCall.HELD
    /** A call is up or being placed; a call that only rings in does not count. */
    val isInCall: Boolean get() = currentCall.let { it != null && it.StateGet() != IstiCall.INCOMING }
    val isConnecting: Boolean get() = currentCall?.StateGet() == IstiCall.CALLING

    private val locationListener = LocationListener { location ->
        core.conferenceManager?.let {
            // Fixes that arrive while no geolocation is requested are dropped, not queued.
            if (it.isGeolocationRequested) {
                it.setLocation(location.latitude, location.longitude)
            }
        }
    }

    /** A call that rings in while another is up waits as incomingCall; any other becomes current. */
    fun updateCurrentCall(call: IstiCall?) {
        // A ringing call is recorded as waiting even when no other call is up, so answer() can
        // find it. For example, with nothing current it lands in both incomingCall and
        // currentCall.
        if (call != null && call.StateGet() == IstiCall.INCOMING) {
            incomingCall = call
            callIncomingInfoLiveData = MutableLiveData(callInfoOf(call))
            // Comparing with currentCall lets a repeated report of the same ringing call still
            // take the path below and refresh the call info.
            if (isInCall && call != currentCall) {
                return
            }
        }
        currentCall = call
        setCallInfoLiveData()
    }

    fun setCallInfoLiveData() {
        // Posts null when no call is current, which clears the shown call info.
        currentCallInfo.postValue(currentCall?.let { callInfoOf(it) })
    }

    fun setOutgoingCall(call: IstiCall?) {
        outgoingCall = call
    }

    fun dial(dialString: String) {
        setOutgoingCall(core.conferenceManager?.dial(dialString))
    }

    fun answer() {
        // The waiting call takes priority over the current one. With neither, nothing is answered
        // and no slot is cleared.
        val call = incomingCall ?: currentCall ?: return
        incomingCall = null
        callIncomingInfoLiveData = null
        core.conferenceManager?.answer(call)
    }

    fun reject() {
        incomingCall?.let { core.conferenceManager?.reject(it) }
    }

    /** Hangs up the current call; with allCalls also the waiting and the held one. */
    fun bye(allCalls: Boolean) {
        if (allCalls) {
            // listOfNotNull skips empty slots. The slots are left as they are here and are emptied
            // by onMessageDisconnected.
            listOfNotNull(incomingCall, backgroundCall).forEach { core.conferenceManager?.hangUp(it) }
        }
        currentCall?.let { core.conferenceManager?.hangUp(it) }
    }

    fun holdCall() {
        currentCall?.let { core.conferenceManager?.hold(it) }
    }

    fun retrieveCall() {
        currentCall?.let { core.conferenceManager?.resume(it) }
    }

    fun swapCalls() {
        // Does nothing without a held call. Only the slots are exchanged; no hold or resume goes
        // to the engine.
        backgroundCall?.let {
            backgroundCall = currentCall
            currentCall = it
        }
    }

    fun holdAndAnswer() {
        // The order matters. The hold goes out for the old current call before the slots move, the
        // waiting call then becomes current, and answer() still takes it from incomingCall and
        // clears that slot.
        holdCall()
        backgroundCall = currentCall
        currentCall = incomingCall
        answer()
    }

    fun hangUpAndAnswer() {
        // This only requests the hang-up; the slot is emptied later by onMessageDisconnected.
        currentCall?.let { core.conferenceManager?.hangUp(it) }
        answer()
    }

    fun onEstablishedCall(call: IstiCall) {
        updateCurrentCall(call)
        // postValue lets this run off the main thread.
        core.callState.postValue(CallState.CONFERENCING)
    }

    fun onRing(count: Int) {
        core.callState.postValue(CallState.RINGING)
    }

    /**
     * When the current call ends, a held call takes its place and is retrieved (unless a call is
     * waiting to be answered). The end of the last call closes the call screens.
     */
    fun onMessageDisconnected(call: IstiCall) {
        // Each slot is checked on its own, so a call held in two slots, such as waiting and
        // current, is cleared from both.
        if (call == incomingCall) {
            incomingCall = null
            callIncomingInfoLiveData = null
        }
        if (call == backgroundCall) {
            backgroundCall = null
        }
        if (call == currentCall) {
            currentCall = null
            // With a call waiting, the held call stays in backgroundCall and currentCall is left
            // null.
            if (incomingCall == null) {
                backgroundCall?.let {
                    backgroundCall = null
                    // updateCurrentCall makes the held call current and posts its info first,
                    // because retrieveCall resumes whatever is in currentCall.
                    updateCurrentCall(it)
                    retrieveCall()
                }
            }
        }
        // Checked after every disconnect, so this also fires when the last call to go was only
        // waiting or held.
        if (currentCall == null && incomingCall == null && backgroundCall == null) {
            core.remoteTextValue = null
            setCallInfoLiveData()
            core.callState.postValue(CallState.NO_ACTIVE_CALLS)
            LocalBroadcastManager.getInstance(appDelegate)
                .sendBroadcast(Intent("com.ralberel.sli.intent.action.COMM_NO_ACTIVE_CALLS"))
            appDelegate.stopService(Intent(appDelegate, CallService::class.java))
        }
    }

    fun textSendSingleChar(character: Char, source: Int) {
        // A newline goes out as the T.140 line separator.
        val text = if (character == '\n') "\u2028" else character.toString()
        currentCall?.let { core.conferenceManager?.textSend(it, text) }
    }

    /** The DTMF tone of a dial pad character: 0-9, '*' 10, '#' 11; -1 for any other. */
    fun getDtmfValueForUnicode(character: Char): Int = when (character) {
        in '0'..'9' -> character - '0'
        '*' -> 10
        '#' -> 11
        else -> -1
    }

    fun sendDTMFTone(tone: Int) {
        // Tones go to the current call only; a waiting or held call gets none.
        currentCall?.let { core.conferenceManager?.dtmfSend(it, tone) }
    }

    fun startLocation() {
        // Without fine location permission, nothing is registered and no error is raised.
        if (ContextCompat.checkSelfPermission(appDelegate, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val locationManager = appDelegate.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Asks the GPS provider for fixes at most every 5000 ms with no minimum distance,
        // delivered on the main looper so the listener runs on the UI thread.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, 5000L, 0f, locationListener, Looper.getMainLooper()
        )
    }

    fun stopLocation() {
        val locationManager = appDelegate.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Passing the same listener instance is what unregisters it.
        locationManager.removeUpdates(locationListener)
    }

    /**
     * Read from the engine on each call, so the info matches the call at the time of posting.
     */
    private fun callInfoOf(call: IstiCall) =
        CallInfo(VideophoneSwig.remoteNameGet(call), VideophoneSwig.dialStringGet(call))
}
