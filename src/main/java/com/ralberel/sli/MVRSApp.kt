/*
 * Hilt fills the @Inject fields inside super.onCreate, so onCreate can use them only after that
 * call returns. It then builds the CoreServicesConnector and starts login. Saved credentials live
 * in a private SharedPreferences file that is opened lazily on first use and written
 * asynchronously with apply(). The app also keeps a single force-logout callback and starts
 * CallService in the foreground with the extras it is given.
 */
package com.ralberel.sli

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.ralberel.sli.data.AppDatabase
import com.ralberel.sli.data.PreferenceStorage
import com.ralberel.sli.model.config.ConfigRepository
import com.ralberel.sli.model.contact.UserContactsRepository
import com.ralberel.sli.model.directory.BusinessDirectoryRepository
import com.ralberel.sli.network.UserManager
import com.ralberel.sli.services.CallService
import com.ralberel.sli.utils.UserCredentials
import com.ralberel.sli.videophone.ConferenceManager
import javax.inject.Inject

/**
 * The application: builds the Hilt graph (through Hilt_MVRSApp), starts the core services and logs
 * in with the saved login, or anonymously when there is none.
 */
class MVRSApp : Hilt_MVRSApp() {
    /**
     * Set when super.onCreate() runs, and reading any of these fields before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var userManager: UserManager
    @Inject lateinit var preferences: PreferenceStorage
    @Inject lateinit var database: AppDatabase
    @Inject lateinit var configRepository: ConfigRepository
    @Inject lateinit var contactsRepository: UserContactsRepository
    @Inject lateinit var directoryRepository: BusinessDirectoryRepository

    /**
     * Set in onCreate. Reading conferenceManager before then throws, because the lateinit is not
     * yet set.
     */
    lateinit var coreService: CoreServicesConnector

    val conferenceManager: ConferenceManager? get() = coreService.conferenceManager

    val debug: Boolean get() = BuildConfig.DEBUG

    private var onForceLogoutListener: (() -> Unit)? = null

    private val savedLogin by lazy { getSharedPreferences(SAVED_LOGIN, Context.MODE_PRIVATE) }

    override fun onCreate() {
        // This call must come first, because it runs the injection that userManager needs two
        // lines below.
        super.onCreate()
        coreService = CoreServicesConnector(this)
        userManager.login()
    }

    fun startCallService(bundle: Bundle) {
        // From Android 8 on, a service started this way must call startForeground within the
        // system's time limit.
        ContextCompat.startForegroundService(this, Intent(this, CallService::class.java).putExtras(bundle))
    }

    /**
     * A new credentials object each time: the saved login, or the anonymous API user.
     */
    val savedLoginOrAnonymous: UserCredentials
        get() = UserCredentials().apply {
            // Each value falls back on its own. After clearSavedLogin, for example, the user name
            // and password become the anonymous API defaults and the SIP user name becomes empty.
            userName = savedLogin.getString(KEY_USER_NAME, null) ?: UserManager.NWISE_API_USERNAME_DEFAULT
            password = savedLogin.getString(KEY_PASSWORD, null) ?: UserManager.NWISE_API_PASSWORD_DEFAULT
            sipUsername = savedLogin.getString(KEY_SIP_USERNAME, null) ?: ""
        }

    fun saveLoginInfo(credentials: UserCredentials) {
        // apply() updates the in-memory values at once and writes to disk later, so
        // savedLoginOrAnonymous sees the new login right away.
        savedLogin.edit()
            .putString(KEY_USER_NAME, credentials.userName)
            .putString(KEY_PASSWORD, credentials.password)
            .putString(KEY_SIP_USERNAME, credentials.sipUsername)
            .apply()
    }

    fun clearSavedLogin() {
        // Removes every key, so savedLoginOrAnonymous goes back to the anonymous user.
        savedLogin.edit().clear().apply()
    }

    fun setOnForceLogoutListener(listener: () -> Unit) {
        // Only one listener is kept, and a later call replaces the earlier one.
        onForceLogoutListener = listener
    }

    /**
     * Called by the API client when the service refuses a logged-in user's credentials.
     */
    fun forceLogout() {
        // Does nothing when no listener has been set.
        onForceLogoutListener?.invoke()
    }

    companion object {
        private const val SAVED_LOGIN = "saved_login"
        private const val KEY_USER_NAME = "user_name"
        private const val KEY_PASSWORD = "password"
        private const val KEY_SIP_USERNAME = "sip_username"
    }
}
