/*
 * Kinds of user, each flagging whether it is anonymous; only ANONYMOUS is.
 */
package com.ralberel.sli.network

enum class UserType(val isAnonymous: Boolean) {
    ANONYMOUS(true),
    REGISTERED(false),
    SUBSCRIBER(false)
}
