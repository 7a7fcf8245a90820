package com.ralberel.sli.model.contact

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class ContactDao {
    @Query("SELECT * FROM contacts")
    abstract fun getAll(): List<Contact>

    @Insert
    abstract fun insertAll(contacts: List<Contact>)

    @Query("DELETE FROM contacts")
    abstract fun deleteAll()

    @Transaction
    open fun replaceAll(contacts: List<Contact>) {
        deleteAll()
        insertAll(contacts)
    }
}
