/*
 * A stateless singleton, so one instance can observe any number of owners and logs each event at
 * verbose level.
 */
package com.ralberel.sli.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ralberel.sli.utils.logger.Logger

/**
 * Logs each lifecycle event of the in-call screen.
 */
object VideoConferenceObserver : LifecycleEventObserver {
    const val TAG = "VideoConferenceObserver"

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // For example, a VideoConferenceActivity resuming logs "VideoConferenceActivity:
        // ON_RESUME".
        Logger.v(TAG, "${source.javaClass.simpleName}: ${event.name}")
    }
}
