package com.ralberel.sli

import androidx.lifecycle.MutableLiveData
import com.google.firebase.messaging.FirebaseMessaging
import com.ralberel.sli.data.PreferenceStorage
import com.ralberel.sli.network.UserManager
import com.ralberel.sli.utils.AndroidVideophoneEngineCallback
import com.ralberel.sli.video.CstiJavaEncoder
import com.ralberel.sli.videophone.ConferenceManager
import java.lang.ref.WeakReference

/**
 * Owns the videophone engine for the life of the app: created once by MVRSApp.onCreate.
 */
class CoreServicesConnector(val appDelegate: MVRSApp) {

    enum class CallState {
        UNKNOWN, INCOMING, DIALING, RINGING, CONFERENCING, REMOTE_PRIVACY, HOLD, PLEASE_WAIT,
        ERROR, HANGUP_IN_BACKGROUND, NO_ACTIVE_CALLS, RECORD, PLAY_SIGNMAIL
    }

    val userManager: UserManager? get() = appDelegate.userManager
    val preferences: PreferenceStorage get() = appDelegate.preferences

    val conferenceManager: ConferenceManager? = ConferenceManager()
    val javaVideoEncoder: Any? = CstiJavaEncoder()
    val commService = CommunicationServiceConnector(this)

    val callState = MutableLiveData<CallState>()
    val encryptedState = MutableLiveData<Int>()
    val remoteText = MutableLiveData<String>()
    var remoteTextValue: String? = null

    // The engine holds the callback; the callback holds this core only weakly.
    private val engineCallback = AndroidVideophoneEngineCallback(WeakReference(this))

    // Null once the push device token has been handed to the engine.
    private var deviceTokenListeners: MutableList<() -> Unit>? = mutableListOf()

    init {
        conferenceManager?.setCallback(engineCallback)
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            conferenceManager?.setDeviceToken(token)
            synchronized(this) { deviceTokenListeners.also { deviceTokenListeners = null } }?.forEach { it() }
        }
    }

    /** Runs the listener once the device token has been handed to the engine, at once if it was. */
    fun addOnDeviceTokenProcessedListener(listener: () -> Unit) {
        if (synchronized(this) { deviceTokenListeners?.add(listener) } == null) listener()
    }
}
