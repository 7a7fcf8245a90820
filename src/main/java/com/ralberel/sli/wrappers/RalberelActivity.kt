/*
 * Base of the app's Hilt-injected activities; it gives subclasses the app, its communication
 * service and two main-looper handlers. getCoreServiceAsync and getCommServiceAsync post a message
 * rather than calling in directly. When the main looper handles it, the matching hook runs with
 * the service fetched at that moment and the message, so a subclass can branch on message.what.
 * Callbacks therefore always arrive on the main thread, after the work already queued there.
 */
package com.ralberel.sli.wrappers

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import com.ralberel.sli.CommunicationServiceConnector
import com.ralberel.sli.CoreServicesConnector
import com.ralberel.sli.MVRSApp
import dagger.hilt.android.AndroidEntryPoint

/**
 * Base of the app's activities. Requests for the core and communication services are posted to the
 * main looper and delivered to onCoreServiceConnected / onCommServiceConnected with their message.
 */
@AndroidEntryPoint(AppCompatActivity::class)
abstract class RalberelActivity : Hilt_RalberelActivity() {
    /**
     * Casting the application throws ClassCastException if it is not an MVRSApp.
     */
    val appDelegate: MVRSApp get() = application as MVRSApp

    /**
     * Read again from the core on each access, not cached.
     */
    val commService: CommunicationServiceConnector get() = appDelegate.coreService.commService

    /**
     * The callback returns true so the message counts as handled and Handler.handleMessage is not
     * called.
     */
    private val coreHandler = Handler(Looper.getMainLooper()) {
        onCoreServiceConnected(appDelegate.coreService, it)
        true
    }

    private val commHandler = Handler(Looper.getMainLooper()) {
        // The commService argument is the property's value at handling time, not at posting time.
        onCommServiceConnected(commService, it)
        true
    }

    fun getCoreServiceAsync(what: Int) {
        // Sends an empty message whose only content is what, for onCoreServiceConnected to branch
        // on.
        coreHandler.sendEmptyMessage(what)
    }

    fun getCommServiceAsync(what: Int) {
        commHandler.sendEmptyMessage(what)
    }

    /**
     * Lets a caller attach arg1, arg2 or obj, usually on a message from obtainCommMessage. A
     * Message cannot be sent twice while it is still queued.
     */
    fun getCommServiceAsync(message: Message) {
        commHandler.sendMessage(message)
    }

    /**
     * Takes a Message from the shared pool with commHandler as its target and what set, ready to
     * be filled in and passed to getCommServiceAsync.
     */
    fun obtainCommMessage(what: Int): Message = commHandler.obtainMessage(what)

    /**
     * Empty by default; subclasses override it to act when a core request is handled.
     */
    open fun onCoreServiceConnected(coreService: CoreServicesConnector, message: Message) {}

    open fun onCommServiceConnected(commService: CommunicationServiceConnector, message: Message) {}
}
