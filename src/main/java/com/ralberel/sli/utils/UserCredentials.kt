/*
 * Mutable app-wide login values, starting at the service defaults; the HTTP client reads them on
 * each digest.
 */
package com.ralberel.sli.utils

import com.ralberel.sli.network.UserManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserCredentials @Inject constructor() {
    var userName: String = UserManager.NWISE_API_USERNAME_DEFAULT
    var password: String = UserManager.NWISE_API_PASSWORD_DEFAULT
    var sipUsername: String = ""
}
