/*
 * Declares the app settings and stores them in one private SharedPreferences file. Each property
 * reads with a default and writes asynchronously with apply().
 */
package com.ralberel.sli.data

import android.content.Context
import com.ralberel.sli.network.UserType

interface PreferenceStorage {
    var userType: UserType
    var providerDomain: String
    var autoSettings: Boolean
    var apiUrl: String

    fun clearValues()
}

// clearValues() keeps apiUrl.
open class ProductionPreferences(context: Context) : PreferenceStorage {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * A missing value means ANONYMOUS, and valueOf throws if the stored name matches no UserType.
     */
    override var userType: UserType
        get() = UserType.valueOf(prefs.getString(PREF_USER_TYPE, null) ?: UserType.ANONYMOUS.name)
        set(value) = prefs.edit().putString(PREF_USER_TYPE, value.name).apply()

    /**
     * A missing value reads as an empty string.
     */
    override var providerDomain: String
        get() = prefs.getString(PREF_PROVIDER_DOMAIN, null) ?: ""
        set(value) = prefs.edit().putString(PREF_PROVIDER_DOMAIN, value).apply()

    override var autoSettings: Boolean
        get() = prefs.getBoolean(PREF_AUTO_SETTINGS, false)
        set(value) = prefs.edit().putBoolean(PREF_AUTO_SETTINGS, value).apply()

    /**
     * A missing value reads as DEFAULT_API_URL.
     */
    override var apiUrl: String
        get() = prefs.getString(PREF_API_URL, null) ?: DEFAULT_API_URL
        set(value) = prefs.edit().putString(PREF_API_URL, value).apply()

    /**
     * The removed keys read back as their defaults: ANONYMOUS, an empty domain and false.
     */
    override fun clearValues() {
        prefs.edit()
            .remove(PREF_USER_TYPE)
            .remove(PREF_PROVIDER_DOMAIN)
            .remove(PREF_AUTO_SETTINGS)
            .apply()
    }

    companion object {
        /**
         * Renaming this file would lose every stored setting.
         */
        const val PREFS_NAME = "sli_preferences"
        const val DEFAULT_API_URL = "https://user.service.example"

        private const val PREF_USER_TYPE = "pref_user_type"
        private const val PREF_PROVIDER_DOMAIN = "pref_provider_domain"
        private const val PREF_AUTO_SETTINGS = "pref_auto_settings"
        private const val PREF_API_URL = "pref_api_url"
    }
}

// Same stored settings, so UserManager's ProductionPreferences read of apiUrl sees them.
class DebugPreferences(context: Context) : ProductionPreferences(context)
