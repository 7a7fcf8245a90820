/*
 * Manages the signed-in user's session: login, logout and the follow-up network refresh. Login
 * copies the saved or anonymous credentials into the shared UserCredentials, clears cached digest
 * authenticators and repository data, then asks every repository to reload. The configuration
 * reply, handled in a background coroutine, sets the SIP username, provider domain, user type and
 * minute-counter flag, published through LiveData. The SIP engine only receives credentials after
 * that reply and after the core service has processed the device token.
 */
package com.ralberel.sli.network

import androidx.lifecycle.MutableLiveData
import com.burgstaller.okhttp.digest.CachingAuthenticator
import com.ralberel.sli.MVRSApp
import com.ralberel.sli.data.DebugPreferences
import com.ralberel.sli.data.PreferenceStorage
import com.ralberel.sli.data.ProductionPreferences
import com.ralberel.sli.lifecycle.events.ConsumableEvent
import com.ralberel.sli.model.callbalance.CallBalanceRepository
import com.ralberel.sli.model.callhistory.CallHistoryRepository
import com.ralberel.sli.model.config.ConfigRepository
import com.ralberel.sli.model.contact.UserContactsRepository
import com.ralberel.sli.model.directory.BusinessDirectoryRepository
import com.ralberel.sli.model.messages.MessagesRepository
import com.ralberel.sli.utils.AppExecutors
import com.ralberel.sli.utils.RalberelNotificationManager
import com.ralberel.sli.utils.UserCredentials
import com.ralberel.sli.utils.logger.Logger
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class UserManager @Inject constructor(
    private val appDelegate: MVRSApp,
    private val credentials: UserCredentials,
    private val authCache: ConcurrentHashMap<String, CachingAuthenticator>,
    private val appExecutors: AppExecutors,
    private val userContactsRepository: UserContactsRepository,
    private val userCallHistoryRepository: CallHistoryRepository,
    private val userConfigRepository: ConfigRepository,
    val messagesRepository: MessagesRepository,
    private val callBalanceRepository: CallBalanceRepository,
    private val directoryRepository: BusinessDirectoryRepository,
    private val settings: PreferenceStorage,
    private val ralberelNotificationManager: RalberelNotificationManager
) {
    /**
     * Starts from the persisted type so observers have a value before the configuration request
     * returns; requestConfigData keeps this LiveData and settings.userType in step.
     */
    var userType = MutableLiveData<UserType>(settings.userType)

    /**
     * Starts false, so refreshCallBalance does nothing until a configuration reply reports a
     * minute counter.
     */
    var usesMinutes = MutableLiveData<Boolean>(false)

    var forceLogout = ForceLogoutEvent()

    init {
        // The app delegate calls this listener; it only posts true, and observers of the
        // consumable event decide how to log out.
        appDelegate.setOnForceLogoutListener {
            forceLogout.postValue(true)
        }
    }

    fun login() {
        // Cached authenticators are cleared so later requests do not reuse a challenge answered
        // with the previous credentials.
        authCache.clear()
        appDelegate.savedLoginOrAnonymous.let {
            credentials.userName = it.userName
            credentials.password = it.password
            credentials.sipUsername = it.sipUsername
            // For the anonymous user name, the saved password is replaced with the one chosen by
            // getPassword.
            if (it.userName == NWISE_API_USERNAME_DEFAULT) credentials.password = getPassword()
            clearRepositories()
            setRepositoriesFetchFromNetwork(true)
            // The SIP engine gets its credentials only after the configuration reply sets
            // sipUsername, and then only once the device token has been processed.
            requestUserData {
                appDelegate.coreService.addOnDeviceTokenProcessedListener {
                    setSipCredentialsInEngine()
                }
            }
        }
    }

    fun logout() {
        // The saved login is cleared first, so the login() call inside makeUserAnonymous reads the
        // stored credentials after they were removed.
        appDelegate.clearSavedLogin()
        makeUserAnonymous()
        clearRepositories()
        setRepositoriesFetchFromNetwork(true)
        unsubscribeFromPush()
        requestUserData()
        ralberelNotificationManager.clearUserNotifications()
    }

    /**
     * Unlike logout, this neither logs in again nor requests new data; it only resets local state
     * and marks the user anonymous.
     */
    fun silentLogout() {
        appDelegate.clearSavedLogin()
        authCache.clear()
        settings.clearValues()
        resetSipCredentials()
        userType.postValue(UserType.ANONYMOUS)
        clearRepositories()
        setRepositoriesFetchFromNetwork(true)
        unsubscribeFromPush()
        ralberelNotificationManager.clearUserNotifications()
    }

    // todo find a better place for this
    fun setSipCredentialsInEngine(
        sipUsername: String = credentials.sipUsername,
        password: String = credentials.password
    ) {
        // With no conference manager, nothing is sent to the engine; the provider domain comes
        // from settings, which a configuration reply may have just updated.
        appDelegate.coreService.conferenceManager?.setSipCredentials(
            sipUsername,
            password,
            settings.providerDomain
        )
    }

    fun refreshCallBalance() {
        // A null value, before anything is posted, counts the same as false.
        if (usesMinutes.value == true) {
            callBalanceRepository.requestCallBalance()
        }
    }

    private fun makeUserAnonymous() {
        authCache.clear()
        settings.clearValues()
        resetSipCredentials()
        // re-login as anonymous user
        login()
        userType.postValue(UserType.ANONYMOUS)
    }

    private fun resetSipCredentials() {
        credentials.userName = NWISE_API_USERNAME_DEFAULT
        credentials.password = NWISE_API_PASSWORD_DEFAULT
    }

    private fun getPassword(): String {
        // The password is picked by comparing the production API URL with one fixed URL.
        val apiUrl = ProductionPreferences(appDelegate).apiUrl
        DebugPreferences(appDelegate).apiUrl
        return if (apiUrl == "https://user.service.example") {
            NWISE_API_PASSWORD_DEFAULT
        } else {
            NWISE_API_USERNAME_DEFAULT
        }
    }

    private fun unsubscribeFromPush() {
        appDelegate.coreService.conferenceManager?.clearPushNotificationSettings()
        appDelegate.coreService.conferenceManager?.clearSubscriptionEvents()
    }

    private fun clearRepositories() {
        appDelegate.apply {
            userCallHistoryRepository.removeMissedCallsBadge()
            messagesRepository.removeUnreadMessageBadge()
            // The tables are cleared on the disk executor, so the badge removals above can finish
            // before this does.
            appExecutors.diskIO.execute { appDelegate.database.clearAllTables() }
        }
    }

    /**
     * This covers five repositories; the call balance repository is not one of them and is
     * requested directly in requestUserData.
     */
    fun setRepositoriesFetchFromNetwork(enable: Boolean = true) {
        userContactsRepository.setShouldFetchFromNetwork(enable)
        userCallHistoryRepository.setShouldFetchFromNetwork(enable)
        userConfigRepository.setShouldFetchFromNetwork(enable)
        messagesRepository.setShouldFetchFromNetwork(enable)
        directoryRepository.setShouldFetchFromNetwork(enable)
    }

    /**
     * Only the configuration request waits to call the listener; the other requests start at once
     * and do not wait for each other.
     */
    fun requestUserData(onCompleteListener: () -> Unit = {}) {
        userContactsRepository.requestContactsFromNetwork()
        userCallHistoryRepository.requestCallHistoryFromNetwork()
        userCallHistoryRepository.getMissedCallsCount()
        requestConfigData(onCompleteListener)

        messagesRepository.requestMessageItemsFromNetwork()
        directoryRepository.fetchFromNetworkIfNeeded()

        callBalanceRepository.requestCallBalance(credentials.userName)
    }

    private fun requestConfigData(onCompleteListener: () -> Unit = {}) {
        // The coroutine runs on GlobalScope's default dispatcher, which is why the LiveData
        // updates below use postValue. If the configuration comes back null, nothing changes and
        // onCompleteListener is never called.
        GlobalScope.launch {
            userConfigRepository.requestNwiseConfiguration()
                ?.also { config ->
                    credentials.sipUsername = config.phoneNumber
                    // The login is saved again so the stored copy includes the SIP username taken
                    // from the configuration.
                    appDelegate.saveLoginInfo(credentials)
                    // A non-numeric limit is skipped; for example "30" becomes 30.0 and is passed
                    // on, while "abc" sets nothing.
                    config.geoLocUpdateLimit.toDoubleOrNull()?.also {
                        appDelegate.conferenceManager?.setGeolocationUpdateLimit(it)
                    }
                    // When automatic settings are on, the stored provider domain is left
                    // unchanged.
                    if (!settings.autoSettings) {
                        settings.providerDomain = config.providerDomain
                    }

                    // For example, profile 8 with useMinuteCounter true gives SUBSCRIBER and with
                    // false gives REGISTERED; profile 10 gives ANONYMOUS, and any other value,
                    // such as 9, logs a warning and also gives ANONYMOUS.
                    val type = when (config.userProfile) {
                        NWISE_API_LICENSED_USER_PROFILE -> {
                            if (config.useMinuteCounter) {
                                UserType.SUBSCRIBER
                            } else {
                                UserType.REGISTERED
                            }
                        }
                        NWISE_API_ANONYMOUS_USER_PROFILE -> UserType.ANONYMOUS
                        else -> {
                            Logger.w(
                                TAG,
                                "Received unknown user profile of ${config.userProfile}!"
                            )
                            UserType.ANONYMOUS
                        }
                    }
                    userType.postValue(type)
                    settings.userType = type
                    usesMinutes.postValue(config.useMinuteCounter)

                    // The message box is enabled on the IO dispatcher, only for user types that
                    // are not anonymous, and before the listener runs.
                    if (!type.isAnonymous) {
                        withContext(Dispatchers.IO) {
                            messagesRepository.enableMessageBox()
                        }
                    }
                    onCompleteListener()
                }
        }
    }

    class ForceLogoutEvent : ConsumableEvent<Boolean>()

    companion object {
        private const val TAG = "UserManager"

        val NWISE_API_PASSWORD_DEFAULT = "YOUR_NWISE_API_PASSWORD"
        const val NWISE_API_USERNAME_DEFAULT = "anonymous"

        /**
         * These are compared with config.userProfile in requestConfigData.
         */
        const val NWISE_API_LICENSED_USER_PROFILE = 8
        const val NWISE_API_ANONYMOUS_USER_PROFILE = 10
    }
}
