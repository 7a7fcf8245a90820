/*
 * Logs a call state at verbose level, naming it through a fixed map keyed by the IstiCall
 * constants.
 */
package com.ralberel.sli.utils

import com.ralberel.sli.utils.logger.Logger
import com.ralberel.sli.videophone.IstiCall

/** Names of the engine's call states, for logging. */
class EnumEsmiCallState {
    fun printEnumValue(tag: String, prefix: String, state: Int) {
        // A state that is not one of the six mapped constants is logged as its number, for example
        // prefix followed by "7".
        Logger.v(tag, prefix + (NAMES[state] ?: state.toString()))
    }

    companion object {
        private val NAMES = mapOf(
            IstiCall.IDLE to "IDLE",
            IstiCall.CALLING to "CALLING",
            IstiCall.INCOMING to "INCOMING",
            IstiCall.CONNECTED to "CONNECTED",
            IstiCall.HELD to "HELD",
            IstiCall.DISCONNECTED to "DISCONNECTED"
        )
    }
}
