package com.ralberel.sli.model.callhistory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class CallHistoryDao {
    @Insert
    abstract fun insertAll(items: List<CallHistoryItem>)

    @Query("DELETE FROM call_history")
    abstract fun deleteAll()

    @Transaction
    open fun replaceAll(items: List<CallHistoryItem>) {
        deleteAll()
        insertAll(items)
    }
}
