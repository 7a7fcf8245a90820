package com.ralberel.sli.model.callhistory

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity for one call_history row keyed by id; only displayName may be null.
 */
@Entity(tableName = "call_history")
data class CallHistoryItem(
    @PrimaryKey val id: Int,
    val displayName: String?,
    val number: String,
    val callType: String,
    val callDateTime: String,
    val callDuration: String
)
