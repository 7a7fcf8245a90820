/*
 * Room DAO for call history; inserting an existing id replaces that row.
 */
package com.ralberel.sli.model.callhistory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface CallHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<CallHistoryItem>)
}
