package com.ralberel.sli.model.messages

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class MessageDao {
    @Insert
    abstract fun insertAll(items: List<MessageItem>)

    @Query("DELETE FROM messages")
    abstract fun deleteAll()

    @Transaction
    open fun replaceAll(items: List<MessageItem>) {
        deleteAll()
        insertAll(items)
    }
}
