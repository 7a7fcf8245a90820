/*
 * Fills the contacts table from the user service and reads it back. requestContactsFromNetwork
 * fetches and parses the list asynchronously, and its success handler stores the rows on the
 * single disk thread; contactsSync reads them back with a blocking call. After one successful
 * fetch, later requests do nothing until setShouldFetchFromNetwork(true) is called.
 */
package com.ralberel.sli.model.contact

import com.ralberel.sli.data.AppDatabase
import com.ralberel.sli.network.UserServiceApi
import com.ralberel.sli.utils.AppExecutors
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserContactsRepository @Inject constructor(
    private val api: UserServiceApi,
    private val database: AppDatabase,
    private val appExecutors: AppExecutors
) {
    /**
     * Written on OkHttp's callback thread and read by callers on other threads. A failed fetch
     * never clears it, so the next call retries.
     */
    @Volatile
    private var fetchFromNetwork = true

    // Blocking: not for the main thread.
    val contactsSync: List<Contact>
        get() = database.contactDao().getAll()

    fun setShouldFetchFromNetwork(enable: Boolean) {
        fetchFromNetwork = enable
    }

    fun requestContactsFromNetwork() {
        if (!fetchFromNetwork) return
        api.enqueueList("contacts", parse = { json ->
            val numbers = json.getJSONArray("numbers")
            Contact(
                json.getInt("id"),
                json.optString("displayName"),
                (0 until numbers.length()).map { numbers.getString(it) }
            )
        }) { contacts ->
            fetchFromNetwork = false
            appExecutors.diskIO.execute { database.contactDao().insertAll(contacts) }
        }
    }
}
