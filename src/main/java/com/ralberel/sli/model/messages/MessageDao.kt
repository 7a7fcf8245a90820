/*
 * Room insert into the messages table, replacing any row with the same id.
 */
package com.ralberel.sli.model.messages

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface MessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<MessageItem>)
}
