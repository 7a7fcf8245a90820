/*
 * Fetches the message list, stores it, and publishes the unread count as LiveData. The fetch runs
 * once until the flag is set again. Its success callback runs on OkHttp's thread, so the badge is
 * posted rather than set, and the insert goes to the disk executor.
 */
package com.ralberel.sli.model.messages

import androidx.lifecycle.MutableLiveData
import com.ralberel.sli.data.AppDatabase
import com.ralberel.sli.network.UserServiceApi
import com.ralberel.sli.utils.AppExecutors
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MessagesRepository @Inject constructor(
    private val api: UserServiceApi,
    private val database: AppDatabase,
    private val appExecutors: AppExecutors
) {
    @Volatile
    private var fetchFromNetwork = true

    /**
     * Starts at 0. Posting lets background threads update it; observers get the value on the main
     * thread.
     */
    val unreadMessagesBadge = MutableLiveData<Int>(0)

    fun setShouldFetchFromNetwork(enable: Boolean) {
        fetchFromNetwork = enable
    }

    fun requestMessageItemsFromNetwork() {
        if (!fetchFromNetwork) return
        api.enqueueList("messages", parse = { json ->
            MessageItem(
                json.getInt("id"),
                json.optString("displayName"),
                json.getString("number"),
                json.getString("messageDateTime"),
                json.optBoolean("viewed")
            )
        }) { items ->
            fetchFromNetwork = false
            // Three fetched items with one viewed give a badge of 2. A missing viewed field reads
            // as false, so that message counts as unread.
            unreadMessagesBadge.postValue(items.count { !it.viewed })
            appExecutors.diskIO.execute { database.messageDao().insertAll(items) }
        }
    }

    fun removeUnreadMessageBadge() {
        unreadMessagesBadge.postValue(0)
    }

    // Blocking.
    fun enableMessageBox() {
        // POSTs an empty body to the messages/enable path under apiUrl. The response body is
        // discarded, and a failure is only logged.
        api.request("messages", "enable", post = true)
    }
}
