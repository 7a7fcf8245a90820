/*
 * Wraps OkHttpClient calls to the user service. request runs a blocking call and returns the body.
 * enqueue and enqueueList run asynchronously and hand either the body, or the list parsed from a
 * JSON array body, to a callback. Every URL is built by buildRequest, which reads the base URL
 * from settings on each call, so a changed apiUrl applies to the next request. Failures are only
 * logged: callers see a null result or no callback at all.
 */
package com.ralberel.sli.network

import com.ralberel.sli.data.PreferenceStorage
import com.ralberel.sli.utils.logger.Logger
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/** The user-service API at PreferenceStorage.apiUrl; path segments are appended to it. */
@Singleton
class UserServiceApi @Inject constructor(
    private val client: OkHttpClient,
    private val settings: PreferenceStorage
) {
    // Blocking; the body of a successful answer, or null.
    fun request(vararg path: String, post: Boolean = false): String? {
        try {
            // use closes the response even when the block returns from inside it.
            client.newCall(buildRequest(path, post)).execute().use {
                // A non-2xx answer falls through to the warning and returns null; a 2xx answer
                // with no body also gives null.
                if (it.isSuccessful) return it.body?.string()
                Logger.w(TAG, "${it.request.url} answered ${it.code}")
            }
        } catch (e: IOException) {
            // Only IOExceptions are caught. An apiUrl that toHttpUrl cannot parse throws
            // IllegalArgumentException out of this method.
            Logger.w(TAG, "${path.joinToString("/")} failed: ${e.message}")
        }
        return null
    }

    // onSuccess runs on OkHttp's thread.
    fun enqueue(vararg path: String, onSuccess: (String) -> Unit) {
        client.newCall(buildRequest(path, false)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.w(TAG, "${call.request().url} failed: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    // The body is read on OkHttp's thread before the response closes. onSuccess is
                    // skipped for any non-2xx answer.
                    if (it.isSuccessful) onSuccess(it.body!!.string()) else Logger.w(TAG, "${call.request().url} answered ${it.code}")
                }
            }
        })
    }

    fun <T> enqueueList(vararg path: String, parse: (JSONObject) -> T, onSuccess: (List<T>) -> Unit) {
        enqueue(*path) { body ->
            val array = JSONArray(body)
            // Items keep the array's order: a body with two objects gives a two-item list, and an
            // empty array still calls onSuccess, with an empty list.
            onSuccess((0 until array.length()).map { parse(array.getJSONObject(it)) })
        }
    }

    /**
     * Each path element becomes one encoded segment. For example, ("messages", "enable") appends
     * messages/enable to apiUrl, and a slash inside an element is escaped instead of splitting it.
     * POST sends an empty body; GET is the default.
     */
    private fun buildRequest(path: Array<out String>, post: Boolean) = Request.Builder()
        .url(settings.apiUrl.toHttpUrl().newBuilder().apply { path.forEach { addPathSegment(it) } }.build())
        .apply { if (post) post("".toRequestBody()) }
        .build()

    companion object {
        private const val TAG = "UserServiceApi"
    }
}
