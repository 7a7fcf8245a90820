/*
 * A Room row of the messages table. A row whose viewed is false counts toward the unread badge.
 */
package com.ralberel.sli.model.messages

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "messages")
data class MessageItem(
    @PrimaryKey val id: Int,
    val displayName: String?,
    val number: String,
    val messageDateTime: String,
    val viewed: Boolean
)
