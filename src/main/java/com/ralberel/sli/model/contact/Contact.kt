/*
 * A Room row in the contacts table that list screens can show as a TripleListItem; it never has an
 * image path.
 */
package com.ralberel.sli.model.contact

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ralberel.sli.model.TripleListItem

@Entity(tableName = "contacts")
data class Contact(
    @PrimaryKey val id: Int,
    override val displayName: String?,
    val numbers: List<String>
) : TripleListItem {
    override val imagePath: String? get() = null
}
