/*
 * Robolectric tests that run the app's UserManager against a local UserServiceServer loaded with
 * the USERS JSON. They check what a login leaves in the app's preferences, saved login, database
 * and LiveData values, and in the engine's private SIP fields, which are read by reflection.
 * Before each test, the start-up login is allowed to fail against the default apiUrl, then the
 * server starts and apiUrl is pointed at it. The server logs each request as a "METHOD path
 * status" string, and tests compare counts of these before and after a step. A request sent by
 * mark serves as a point after all earlier requests.
 */
package com.ralberel.sli.network

import android.util.Log
import com.ralberel.sli.app
import com.ralberel.sli.engine
import com.ralberel.sli.idle
import com.ralberel.sli.userservice.UserServiceServer
import com.ralberel.sli.utils.UserCredentials
import com.ralberel.sli.videophone.ConferenceManager
import com.ralberel.sli.waitUntil
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** UserManager against the stand-in user service; every user's phone number is "555" + name, a saved user's password "pw" + name. */
@RunWith(RobolectricTestRunner::class)
class UserManagerTest {
    /**
     * A getter, so app.userManager is read afresh each time.
     */
    private val um get() = app.userManager
    private lateinit var server: UserServiceServer

    @Before
    fun pointAtStandIn() {
        // The start-up login asks the default apiUrl, which does not resolve: let it fail first.
        waitUntil(20000) { apiLogs("config failed") > 0 }
        // The server, and the apiUrl that points at it, come only after that failure, so the
        // start-up attempt is not among its requests.
        server = UserServiceServer(USERS).apply { start() }
        app.preferences.apiUrl = server.url
    }

    @After
    fun stop() = server.stop()

    /**
     * Counts the log lines under the API tag whose message contains text.
     */
    private fun apiLogs(text: String) = ShadowLog.getLogsForTag("UserServiceApi").count { text in it.msg }

    /**
     * Reflection on a private field of the engine; it returns whatever object is stored, which
     * tests compare to strings or doubles.
     */
    private fun inEngine(field: String = "sipUser") =
        ConferenceManager::class.java.getDeclaredField(field).run { isAccessible = true; get(engine) }

    /** Logs in with a saved login and waits for the last step, the engine's SIP registration. */
    private fun login(name: String) {
        app.saveLoginInfo(UserCredentials().apply { userName = name; password = "pw$name" })
        um.login()
        // Waits up to the default 5 seconds for the engine's SIP user to become the profile's
        // phone number.
        waitUntil { inEngine() == "555$name" }
        // One more idle runs the main-thread work queued by that last step before the checks.
        idle()
    }

    /** Final answers (a login ends with 8); a digest challenge answers 401 first. */
    private fun answered() = server.requests().count { !it.endsWith(" 401") }

    /**
     * Successful posts to /messages/enable, one for each message box the app enabled.
     */
    private fun posts() = server.requests().count { it == "POST /messages/enable 200" }

    /** A request of the test's own: answered after anything the app asked before it. */
    private fun mark() = (URL("${server.url}/mark").openConnection() as HttpURLConnection).responseCode

    @Test
    fun profileGivesUserTypeMinutesAndMessageBox() {
        // Profile 8 with the minute counter gives SUBSCRIBER, and profile 8 without it gives
        // REGISTERED. Profile 10 gives ANONYMOUS, and the unknown profile 3 falls back to
        // ANONYMOUS with a warning.
        for ((name, type, minutes) in listOf(
            Triple("sub", UserType.SUBSCRIBER, true), Triple("anonymous", UserType.ANONYMOUS, false),
            Triple("reg", UserType.REGISTERED, false), Triple("other", UserType.ANONYMOUS, false)
        )) {
            // The count before this login, so that each pass checks only its own enabling post.
            val enabled = posts()
            login(name)
            assertEquals(name, type, um.userType.value)
            assertEquals(type, app.preferences.userType)
            assertEquals(minutes, um.usesMinutes.value)
            assertEquals(name, type != UserType.ANONYMOUS, posts() > enabled)
            // Warnings build up in the log across passes; "other" comes last, so the earlier
            // passes still see none.
            assertEquals(name == "other", ShadowLog.getLogsForTag("UserManager").any { it.type == Log.WARN })
        }
    }

    @Test
    fun phoneNumberBecomesTheSavedSipUserAndRegistersWithTheEngine() {
        login("sub")
        assertEquals("sub", app.savedLoginOrAnonymous.userName)
        assertEquals("555sub", app.savedLoginOrAnonymous.sipUsername)
        // The engine receives the phone number as SIP user, the password pwsub, and name plus
        // ".example" as domain.
        assertEquals(listOf("555sub", "pwsub", "sub.example"), listOf("sipUser", "sipPassword", "sipDomain").map(::inEngine))
    }

    @Test
    fun domainIsTakenOnlyWithoutAutoSettingsAndOnlyANumericLimitReachesTheEngine() {
        login("reg")
        assertEquals("reg.example", app.preferences.providerDomain)
        // reg's limit string "250" reaches the engine as the number 250.0.
        assertEquals(250.0, inEngine("geolocationUpdateLimit"))
        // With auto settings on, sub's domain is ignored and reg.example stays; sub's empty limit
        // leaves 250.0 in place.
        app.preferences.autoSettings = true
        login("sub")
        assertEquals("reg.example", app.preferences.providerDomain)
        assertEquals("reg.example", inEngine("sipDomain"))
        assertEquals(250.0, inEngine("geolocationUpdateLimit"))
    }

    @Test
    fun loginFetchesAndStoresTheUsersLists() {
        login("alice")
        fun <T> io(block: () -> T) = runBlocking(Dispatchers.IO) { block() }
        // Room refuses queries on the main thread, so each read runs on the IO dispatcher and
        // blocks until it finishes.
        fun rows(table: String) = io { app.database.query("SELECT count(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) } }
        // alice's lists give 2 contacts and one row each of call history, messages and directory;
        // they are stored in the background, hence the wait.
        waitUntil { listOf("contacts", "call_history", "messages", "business_directory").map(::rows) == listOf(2, 1, 1, 1) }
        // Cy's empty numbers array is stored as an empty list.
        assertEquals(mapOf("Bob" to listOf("123", "456"), "Cy" to emptyList()),
            io { app.contactsRepository.contactsSync }.associate { it.displayName to it.numbers })
        assertEquals("Pizza", io { app.directoryRepository.businessDirectoryItemsSync }.single().displayName)
    }

    @Test
    fun refusedOrUnreachableServiceKeepsTheUserAndStopsThere() {
        login("sub")
        val enabled = posts()
        // A second server with no users, so it answers but refuses every login.
        val empty = UserServiceServer("""{"users":[]}""").apply { start() }
        // Three failing logins in turn: the empty server after the saved login is cleared, the
        // same server after it is stopped, and the first server with the unknown user mallory.
        for ((case, forced) in listOf("refused" to false, "down" to false, "mallory" to true)) {
            when (case) {
                "refused" -> { app.preferences.apiUrl = empty.url; app.clearSavedLogin() }
                "down" -> empty.stop()
                else -> { app.preferences.apiUrl = server.url; app.saveLoginInfo(UserCredentials().apply { userName = case }) }
            }
            // Each attempt logs a config line, so a new one shows that the attempt has finished.
            val tries = apiLogs("config")
            um.login()
            waitUntil { apiLogs("config") > tries }
            idle()
            // After each failure, the earlier sub login still holds: its type, its minutes, its
            // engine user and no new enabling post.
            assertEquals(case, UserType.SUBSCRIBER, um.userType.value)
            assertEquals(true, um.usesMinutes.value)
            assertEquals("555sub", inEngine())
            assertEquals(enabled, posts())
            // Only a refused logged-in user is forced out.
            assertEquals(case, forced, um.forceLogout.getContentIfNotHandled() == true)
        }
    }

    @Test
    fun logoutLogsInAgainAnonymously() {
        login("sub")
        um.logout()
        // Logout ends with a fresh anonymous login, seen when the engine's SIP user changes.
        waitUntil { inEngine() == "555anonymous" }
        idle()
        assertEquals(UserType.ANONYMOUS, um.userType.value)
        assertEquals("anonymous", app.savedLoginOrAnonymous.userName)
    }

    @Test
    fun silentLogoutResetsToAnonymousWithoutARequest() {
        login("sub")
        // Waits for all eight final answers of the sub login, so none of its requests lands after
        // the snapshot.
        waitUntil { answered() == 8 }
        val before = server.requests()
        um.silentLogout()
        // Without credentials, the mark request is only challenged with 401, and its arrival
        // straight after the snapshot shows silentLogout sent nothing.
        mark()
        idle()
        assertEquals(before + "GET /mark 401", server.requests())
        assertEquals(UserType.ANONYMOUS, um.userType.value)
        assertEquals(UserType.ANONYMOUS, app.preferences.userType)
        assertEquals("anonymous", app.savedLoginOrAnonymous.userName)
    }

    @Test
    fun callBalanceIsAskedOnlyWhileMinutesAreCounted() {
        login("reg")
        waitUntil { answered() == 8 }
        val before = server.requests()
        // reg has no minute counter, so a refresh sends no request.
        um.refreshCallBalance()
        mark()
        assertEquals(before + "GET /mark 401", server.requests())
        login("sub")
        // For sub the login itself asks for the balance once, and the refresh makes it twice.
        waitUntil { "GET /callbalance/sub 200" in server.requests() }
        um.refreshCallBalance()
        waitUntil { server.requests().count { it == "GET /callbalance/sub 200" } == 2 }
    }

    companion object {
        /**
         * anonymous's password equals its name, and the others' is pw plus name; lists are spliced
         * in as extra fields after callBalance.
         */
        private fun user(name: String, profile: Int, minutes: Boolean = false, limit: String = "", lists: String = "") =
            """{"userName":"$name","password":"${if (name == "anonymous") name else "pw$name"}","callBalance":{"minutes":9}$lists,"config":{"phoneNumber":"555$name",
            "geoLocUpdateLimit":"$limit","providerDomain":"$name.example","userProfile":$profile,"useMinuteCounter":$minutes}}"""

        /**
         * Five profiles joined into one users array; only alice carries lists.
         */
        private val USERS = """{"users":[${listOf(
            user("anonymous", 10), user("sub", 8, true), user("reg", 8, limit = "250"), user("other", 3),
            user("alice", 8, lists = ""","contacts":[{"id":1,"displayName":"Bob","numbers":["123","456"]},
                {"id":2,"displayName":"Cy","numbers":[]}],"directory":[{"id":1,"displayName":"Pizza","number":"555"}],
                "callHistory":[{"id":1,"number":"123","callType":"missed","callDateTime":"d","callDuration":"0:10"}],
                "messages":[{"id":1,"number":"123","messageDateTime":"d","viewed":false}]""")
        ).joinToString()}]}"""
    }
}
