/*
 * Room access to the business_directory table: read every row, or insert rows, replacing any row
 * with the same id.
 */
package com.ralberel.sli.model.directory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BusinessDirectoryDao {
    @Query("SELECT * FROM business_directory")
    fun getAll(): List<BusinessDirectory>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<BusinessDirectory>)
}
