/*
 * Singleton that holds the latest call balance in LiveData. Each request asks the user service for
 * "callbalance" and posts the integer "minutes" field of the body.
 */
package com.ralberel.sli.model.callbalance

import androidx.lifecycle.MutableLiveData
import com.ralberel.sli.network.UserServiceApi
import com.ralberel.sli.utils.UserCredentials
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

@Singleton
class CallBalanceRepository @Inject constructor(
    private val api: UserServiceApi,
    private val credentials: UserCredentials
) {
    val callBalance = MutableLiveData<Int>()

    /**
     * postValue works on whatever thread the callback runs on. A body without "minutes" throws
     * JSONException inside the callback.
     */
    fun requestCallBalance(userName: String = credentials.userName) {
        api.enqueue("callbalance", userName) { body ->
            callBalance.postValue(JSONObject(body).getInt("minutes"))
        }
    }
}
