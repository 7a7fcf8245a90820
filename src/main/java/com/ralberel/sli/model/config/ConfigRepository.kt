/*
 * Singleton that fetches the service configuration once and caches it in value. After a successful
 * fetch, later calls return the cached Config without touching the network until
 * setShouldFetchFromNetwork(true).
 */
package com.ralberel.sli.model.config

import com.ralberel.sli.network.UserServiceApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

@Singleton
class ConfigRepository @Inject constructor(private val api: UserServiceApi) {
    @Volatile
    private var fetchFromNetwork = true

    @Volatile
    var value: Config? = null
        private set

    fun setShouldFetchFromNetwork(enable: Boolean) {
        fetchFromNetwork = enable
    }

    // Null when the service refused or could not be reached; without a fetch pending, the last config.
    suspend fun requestNwiseConfiguration(): Config? {
        if (!fetchFromNetwork) return value
        // The blocking request runs on the IO dispatcher. A null body returns at once and leaves
        // value and the flag unchanged, so the next call tries again.
        val body = withContext(Dispatchers.IO) { api.request("config") } ?: return null
        // The opt getters fall back to defaults for missing keys. A body of {"userProfile":2}
        // yields userProfile 2 and useMinuteCounter false. Malformed JSON throws JSONException to
        // the caller.
        return JSONObject(body).run {
            Config(
                optString("phoneNumber"),
                optString("geoLocUpdateLimit"),
                optString("providerDomain"),
                optInt("userProfile"),
                optBoolean("useMinuteCounter"),
                optString("geoLocEmergencyNumbers")
            )
        }.also {
            // The cache and flag are updated only after parsing succeeds.
            value = it
            fetchFromNetwork = false
        }
    }
}
