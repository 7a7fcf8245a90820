package com.ralberel.sli.model.directory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class BusinessDirectoryDao {
    @Query("SELECT * FROM business_directory")
    abstract fun getAll(): List<BusinessDirectory>

    @Insert
    abstract fun insertAll(items: List<BusinessDirectory>)

    @Query("DELETE FROM business_directory")
    abstract fun deleteAll()

    @Transaction
    open fun replaceAll(items: List<BusinessDirectory>) {
        deleteAll()
        insertAll(items)
    }
}
