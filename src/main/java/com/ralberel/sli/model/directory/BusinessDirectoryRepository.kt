/*
 * Fills the business directory table from the user service's directory list and reads it back with
 * a blocking call. A volatile flag lets one successful fetch suppress later ones until it is set
 * again.
 */
package com.ralberel.sli.model.directory

import com.ralberel.sli.data.AppDatabase
import com.ralberel.sli.network.UserServiceApi
import com.ralberel.sli.utils.AppExecutors
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BusinessDirectoryRepository @Inject constructor(
    private val api: UserServiceApi,
    private val database: AppDatabase,
    private val appExecutors: AppExecutors
) {
    @Volatile
    private var fetchFromNetwork = true

    // Blocking: not for the main thread.
    val businessDirectoryItemsSync: List<BusinessDirectory>
        get() = database.businessDirectoryDao().getAll()

    fun setShouldFetchFromNetwork(enable: Boolean) {
        fetchFromNetwork = enable
    }

    /**
     * The flag is cleared only in the success callback, so a failed or unanswered fetch leaves the
     * next call free to retry.
     */
    fun fetchFromNetworkIfNeeded() {
        if (!fetchFromNetwork) return
        api.enqueueList("directory", parse = { json ->
            BusinessDirectory(json.getInt("id"), json.optString("displayName"), json.getString("number"))
        }) { items ->
            fetchFromNetwork = false
            appExecutors.diskIO.execute { database.businessDirectoryDao().insertAll(items) }
        }
    }
}
