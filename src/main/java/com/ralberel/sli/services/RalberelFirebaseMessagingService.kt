/*
 * Declares the push messaging service, injected by Hilt through its generated base class; it adds
 * no members.
 */
package com.ralberel.sli.services

import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(FirebaseMessagingService::class)
class RalberelFirebaseMessagingService : Hilt_RalberelFirebaseMessagingService()
