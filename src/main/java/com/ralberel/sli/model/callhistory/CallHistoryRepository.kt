/*
 * Singleton that loads call history and the missed-call count from the user service. Parsed
 * history rows are written to the Room database on the disk executor. A successful load turns off
 * further network loads until setShouldFetchFromNetwork re-enables them. The missed-call count is
 * published through missedCallsBadge, which starts at 0.
 */
package com.ralberel.sli.model.callhistory

import androidx.lifecycle.MutableLiveData
import com.ralberel.sli.data.AppDatabase
import com.ralberel.sli.network.UserServiceApi
import com.ralberel.sli.utils.AppExecutors
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

@Singleton
class CallHistoryRepository @Inject constructor(
    private val api: UserServiceApi,
    private val database: AppDatabase,
    private val appExecutors: AppExecutors
) {
    /**
     * Volatile because it is read and cleared from the network callback as well as from callers.
     */
    @Volatile
    private var fetchFromNetwork = true

    val missedCallsBadge = MutableLiveData<Int>(0)

    fun setShouldFetchFromNetwork(enable: Boolean) {
        fetchFromNetwork = enable
    }

    fun requestCallHistoryFromNetwork() {
        if (!fetchFromNetwork) return
        api.enqueueList("callhistory", parse = { json ->
            CallHistoryItem(
                json.getInt("id"),
                json.optString("displayName"),
                json.getString("number"),
                json.getString("callType"),
                json.getString("callDateTime"),
                json.getString("callDuration")
            )
        }) { items ->
            fetchFromNetwork = false
            // The flag is cleared before the write, so a second request made before the write ends
            // is already skipped. Room needs this write off the main thread.
            appExecutors.diskIO.execute { database.callHistoryDao().insertAll(items) }
        }
    }

    fun getMissedCallsCount() {
        // A body without "count" throws JSONException in the callback and leaves the badge
        // unchanged.
        api.enqueue("callhistory", "missed") { body ->
            missedCallsBadge.postValue(JSONObject(body).getInt("count"))
        }
    }

    fun removeMissedCallsBadge() {
        // postValue lets any thread reset the badge. Observers see 0 once the main thread applies
        // it.
        missedCallsBadge.postValue(0)
    }
}
