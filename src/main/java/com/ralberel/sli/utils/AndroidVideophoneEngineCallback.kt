/*
 * Turns events from the native videophone engine into app actions. Each override unwraps the
 * engine's shared call pointer and logs. It then updates the communication service or the core
 * service's LiveData, or starts Android services and activities. The core connector is held only
 * through a weak reference, and the getters re-read it on every access, so once it is cleared the
 * handlers do little beyond logging. Incoming calls resolve a display name on a coroutine before
 * the incoming-call screen opens. Remote real-time text builds up character by character into a
 * string stored on the core service.
 */
package com.ralberel.sli.utils

import android.content.Intent
import android.os.Bundle
import com.ralberel.sli.CommunicationServiceConnector
import com.ralberel.sli.CoreServicesConnector
import com.ralberel.sli.CoreServicesConnector.CallState
import com.ralberel.sli.MVRSApp
import com.ralberel.sli.activities.CallingIncomingActivity
import com.ralberel.sli.activities.VideoConferenceActivity
import com.ralberel.sli.utils.logger.Logger
import com.ralberel.sli.videophone.IstiCallSharedPtr
import com.ralberel.sli.videophone.SstiTextMsg
import com.ralberel.sli.videophone.VideophoneEngineCallback
import com.ralberel.sli.videophone.VideophoneSwig
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The engine invokes these overrides; apart from the weak reference, the class keeps no fields of
 * its own.
 */
class AndroidVideophoneEngineCallback(private val weakCore: WeakReference<CoreServicesConnector>?) : VideophoneEngineCallback() {

    /**
     * These are custom getters rather than stored values, so each use checks whether the connector
     * is still alive; a null reference and a collected connector both give null.
     */
    private val coreService: CoreServicesConnector? get() = weakCore?.get()
    private val commService: CommunicationServiceConnector? get() = weakCore?.get()?.commService
    private val appDelegate: MVRSApp? get() = coreService?.appDelegate

    /**
     * Runs the base handler first, then asks the user manager to log in again.
     */
    override fun OnSipRegistrationFailed(phoneNumber: String?) {
        super.OnSipRegistrationFailed(phoneNumber)
        coreService?.userManager?.login()
    }

    override fun OnIncomingCall(callPointer: IstiCallSharedPtr?) {
        // A null result means the pointer held no call; the handler logs and returns without
        // changing any state.
        val call = VideophoneSwig.getObjectFromSharedPointer(callPointer)
        if (call == null) {
            LOGV("OnIncomingCall - call object is null!")
            return
        }

        LOGV("OnIncomingCall - ${call.dialStringGet()}, name=${call.remoteNameGet()}")
        // The current call is recorded right away, before the name lookup, so the service has the
        // call while the coroutine is still running.
        commService?.updateCurrentCall(call)
        // Starts as the engine's remote name and is replaced only when a contact or directory
        // entry matches the dial string.
        var name: String? = VideophoneSwig.remoteNameGet(call)
        val dialString = VideophoneSwig.dialStringGet(call)

        // The lookups and the activity launch run in this coroutine, so the engine callback
        // returns without waiting for them.
        GlobalScope.launch {
            // Prefer a matching contact's name, otherwise fall back to the business directory
            val providerDomain = coreService?.preferences?.providerDomain
            val contacts = commService?.contactsRepository?.contactsSync
            val contact = findContactByNumber(contacts, dialString, providerDomain, true)
            // A contact whose id is -1 counts as no match, and the business directory is searched
            // instead; if neither matches, the engine's name stays.
            if (contact != null && contact.id != -1) {
                name = contact.displayName
            } else {
                val directoryItems = commService?.directoryRepository?.businessDirectoryItemsSync
                findDirectoryItemByNumber(directoryItems, dialString)?.let { businessItem ->
                    name = businessItem.displayName
                }
            }

            // The same name goes under both "called_name" and "incoming_call"; this bundle goes to
            // the call service and is also attached to the activity intent.
            val bundle = Bundle()
            bundle.putSerializable("call_state", CallState.INCOMING)
            bundle.putString("called_name", name)
            bundle.putString("incoming_call", name)
            bundle.putString("dial_string", dialString)
            bundle.putBoolean("peekReturnToCallNotification", true)
            appDelegate?.startCallService(bundle)
            // When there is no application object, the coroutine ends here, so neither the
            // activity nor the INCOMING state is posted.
            val intent = Intent(appDelegate ?: return@launch, CallingIncomingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtras(bundle)
            appDelegate?.startActivity(intent)
            // postValue is used because the coroutine runs off the main thread.
            coreService?.callState?.postValue(CallState.INCOMING)

            // Logs the engine's state for the call as read when the coroutine reaches this point,
            // not when the callback fired.
            enumEsmiCallState.printEnumValue(
                TAG,
                "OnIncomingCall - Call state: ",
                call.StateGet()
            )
        }
    }

    override fun OnOutgoingCall(callPointer: IstiCallSharedPtr?) {
        val call = VideophoneSwig.getObjectFromSharedPointer(callPointer)
        if (call == null) {
            LOGV("OnOutgoingCall - call object is null!")
            return
        }

        val dialString = call.dialStringGet()
        val calledName = call.remoteNameGet()
        LOGV("OnOutgoingCall - $dialString, name=$calledName")

        // Here the bundle goes only to the call service; the conference activity intent carries no
        // extras.
        val bundle = Bundle()
        bundle.putSerializable("call_state", CallState.DIALING)
        bundle.putSerializable("dial_string", dialString)
        bundle.putSerializable("called_name", calledName)
        appDelegate?.startCallService(bundle)
        // When the application object is gone, this return also skips every step below, including
        // updating the current call and posting DIALING.
        val intent = Intent(appDelegate ?: return, VideoConferenceActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        appDelegate?.startActivity(intent)

        // Clears incoming-call info before this outgoing call becomes the current call.
        commService?.callIncomingInfoLiveData = null
        commService?.updateCurrentCall(call)
        commService?.startLocation()

        // contains is a substring test on the configured string. With a setting of "123,456", a
        // stripped dial string of "456" sets the flag to true and "789" sets it to false. A
        // missing configuration falls back to an empty string.
        val emergencyNumbers = appDelegate?.configRepository?.value?.geoLocEmergencyNumbers?:""
        if (emergencyNumbers.contains(PhoneUtils.stripSipPrefix(call.dialStringGet()))) {
            appDelegate?.conferenceManager?.isGeolocationRequested = true
        } else {
            appDelegate?.conferenceManager?.isGeolocationRequested = false
        }

        // Resets the adding-call flag and publishes DIALING only after the service, activity and
        // location have been started.
        commService?.isAddingCall = false
        coreService?.callState?.postValue(CallState.DIALING)
    }

    override fun OnDisconnectedCall(callPointer: IstiCallSharedPtr?) {
        // Location stops before the null check, so it stops even when the call object cannot be
        // obtained.
        commService?.stopLocation()
        val call = VideophoneSwig.getObjectFromSharedPointer(callPointer)

        if (call == null) {
            LOGV("OnDisconnectedCall - call object is null!")
            return
        }

        LOGV("OnDisconnectedCall - ${call.dialStringGet()}, ${call.remoteNameGet()}")
        // The service gets the disconnected call only when it could be unwrapped.
        commService?.onMessageDisconnected(call)
    }

    override fun OnEncryptionStatusChanged(callPointer: IstiCallSharedPtr?) {
        val call = VideophoneSwig.getObjectFromSharedPointer(callPointer)

        if (call == null) {
            LOGV("OnEncryptionStatusChanged - call object is null!")
            return
        }

        LOGV("OnEncryptionStatusChanged - ${call.encryptionStateGet()}")
        coreService?.encryptedState?.postValue(call.encryptionStateGet())
    }

    override fun OnEstablishingConference(callPointer: IstiCallSharedPtr?) {
        val call = VideophoneSwig.getObjectFromSharedPointer(callPointer)
        if (call == null) {
            LOGV("OnEstablishingConference - call object is null!")
            return
        }

        LOGV("OnEstablishingConference - ${call.dialStringGet()} name=${call.remoteNameGet()}")
        // The service learns of the established call at this stage; the later conferencing event
        // only logs.
        commService?.onEstablishedCall(call)
    }

    override fun OnConferencing(callPointer: IstiCallSharedPtr?) {
        val call = VideophoneSwig.getObjectFromSharedPointer(callPointer)
        if (call == null) {
            LOGV("OnConferencing - call object is null!")
            return
        }

        LOGV("OnConferencing - ${call.dialStringGet()} name=${call.remoteNameGet()}")
    }

    override fun OnCallAnswered(callPointer: IstiCallSharedPtr?) {
        val call = VideophoneSwig.getObjectFromSharedPointer(callPointer)

        if (call == null) {
            LOGV("OnCallAnswered - call object is null!")
            return
        }

        // Starts location and sets the geolocation flag the same way the outgoing path does, with
        // the same substring test.
        commService?.startLocation()

        val emergencyNumbers = appDelegate?.configRepository?.value?.geoLocEmergencyNumbers?:""
        if (emergencyNumbers.contains(PhoneUtils.stripSipPrefix(call.dialStringGet()))) {
            appDelegate?.conferenceManager?.isGeolocationRequested = true
        } else {
            appDelegate?.conferenceManager?.isGeolocationRequested = false
        }

        LOGV("OnCallAnswered - ${call.dialStringGet()}, ${call.remoteNameGet()}")
    }

    override fun OnRemoteVideoPrivacyChanged(callPtr: IstiCallSharedPtr?, enable: Boolean) {
        val call = VideophoneSwig.getObjectFromSharedPointer(callPtr)
        if (call == null) {
            LOGV("OnRemoteVideoPrivacyChanged - call object is null!")
            return
        }

        LOGV("OnRemoteVideoPrivacyChanged - ${call.dialStringGet()}, privacy=$enable")

        // Posts REMOTE_PRIVACY whether privacy was turned on or off; enable is only logged.
        coreService?.callState?.postValue(CallState.REMOTE_PRIVACY)
    }

    /**
     * Builds on the stored remote text. Each character either deletes the last character, is
     * skipped as special, or is appended. For a stored "ab" and a message of "c", backspace, "d",
     * the posted values are "abc", "ab", "abd". Every change is stored and posted, so observers
     * see each step.
     */
    override fun OnRemoteTextReceived(sstiTextMsg: SstiTextMsg) {
        val call = sstiTextMsg.poCall
        val message = VideophoneSwig.uINT16ToJavaString(sstiTextMsg.pwszMessage)
        var finalText = coreService?.remoteTextValue ?: ""
        for(i in 0 until message.length) {
            val character = message[i]

            if (T140Utils.isBackspace(character)) {
                if (finalText.isNotEmpty()) {
                    finalText = finalText.substring(0, finalText.length - 1)
                    coreService?.remoteTextValue = finalText
                    coreService?.remoteText?.postValue(finalText)
                }
            } else if (!T140Utils.isSpecialCharacter(character)) {
                // The Unicode line separator is stored as a newline.
                finalText += if (character == '\u2028') '\n' else character
                coreService?.remoteTextValue = finalText
                coreService?.remoteText?.postValue(finalText)
            }
        }
        // The call gets the resulting text even when no character changed it.
        call.remoteViewSharedText = finalText
    }

    override fun OnInterpreterInfoChanged() {
        commService?.setCallInfoLiveData()
    }

    override fun OnRemoteRingSignal(ringCount: Int) {
        // Passes the remote ring count straight to the service.
        commService?.onRing(ringCount)
    }

    override fun OnCallHeldRemote(callPtr: IstiCallSharedPtr?) {
        val call = VideophoneSwig.getObjectFromSharedPointer(callPtr)
        if (call == null) {
            LOGV("OnCallHeldRemote - call object is null!")
            return
        }

        enumEsmiCallState.printEnumValue(
            TAG,
            "OnCallHeldRemote - Call state: ",
            call.StateGet()
        )

        // A remote hold posts HOLD; a local hold only logs and posts nothing.
        coreService?.callState?.postValue(CallState.HOLD)
    }

    override fun OnCallHeldLocal(callPtr: IstiCallSharedPtr?) {
        val call = VideophoneSwig.getObjectFromSharedPointer(callPtr)
        if (call == null) {
            LOGV("OnCallHeldLocal - call object is null!")
            return
        }

        enumEsmiCallState.printEnumValue(
            TAG,
            "OnCallHeldLocal - Call state: ",
            call.StateGet()
        )
    }

    override fun OnCallResumedRemote(callPtr: IstiCallSharedPtr?) {
        val call = VideophoneSwig.getObjectFromSharedPointer(callPtr)
        if (call == null) {
            LOGV("OnCallResumedRemote - call object is null!")
            return
        }

        enumEsmiCallState.printEnumValue(
            TAG,
            "OnCallResumedRemote - Call state: ",
            call.StateGet()
        )

        // Both remote and local resume post CONFERENCING.
        coreService?.callState?.postValue(CallState.CONFERENCING)
    }

    override fun OnCallResumedLocal(callPtr: IstiCallSharedPtr?) {
        val call = VideophoneSwig.getObjectFromSharedPointer(callPtr)
        if (call == null) {
            LOGV("OnCallResumedLocal - call object is null!")
            return
        }

        enumEsmiCallState.printEnumValue(
            TAG,
            "OnCallResumedLocal - Call state: ",
            call.StateGet()
        )

        coreService?.callState?.postValue(CallState.CONFERENCING)
    }

    companion object {
        const val TAG = "AndroidVPECallback"
        const val DEBUG_VERBOSE = false

        private fun LOGV(message: String) {
            Logger.v(TAG, message)
        }

        /**
         * Created on first use, the first time a call state is printed.
         */
        private val enumEsmiCallState by lazy { EnumEsmiCallState() }
    }
}
