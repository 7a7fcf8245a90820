/*
 * Declares the Room database over contacts, directory entries, call history and messages. It has
 * one DAO per entity and stores list columns through Converters.
 */
package com.ralberel.sli.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ralberel.sli.model.callhistory.CallHistoryDao
import com.ralberel.sli.model.callhistory.CallHistoryItem
import com.ralberel.sli.model.contact.Contact
import com.ralberel.sli.model.contact.ContactDao
import com.ralberel.sli.model.directory.BusinessDirectory
import com.ralberel.sli.model.directory.BusinessDirectoryDao
import com.ralberel.sli.model.messages.MessageDao
import com.ralberel.sli.model.messages.MessageItem

/**
 * Changing an entity needs a version bump and a migration, or Room fails when it opens an existing
 * database.
 */
@Database(
    entities = [Contact::class, BusinessDirectory::class, CallHistoryItem::class, MessageItem::class],
    version = 1
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun contactDao(): ContactDao
    abstract fun businessDirectoryDao(): BusinessDirectoryDao
    abstract fun callHistoryDao(): CallHistoryDao
    abstract fun messageDao(): MessageDao
}
