/*
 * A Room row in the business_directory table that list screens can show as a TripleListItem; it
 * never has an image path.
 */
package com.ralberel.sli.model.directory

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ralberel.sli.model.TripleListItem

@Entity(tableName = "business_directory")
data class BusinessDirectory(
    @PrimaryKey val id: Int,
    override val displayName: String?,
    val number: String
) : TripleListItem {
    override val imagePath: String? get() = null
}
