/*
 * A broadcast receiver that Hilt can inject, through the generated Hilt_CommunicationReceiver base
 * class.
 */
package com.ralberel.sli.receivers

import android.content.BroadcastReceiver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BroadcastReceiver::class)
class CommunicationReceiver : Hilt_CommunicationReceiver()
