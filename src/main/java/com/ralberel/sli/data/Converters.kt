/*
 * Stores a list of strings as one comma-joined column, and an empty column reads back as an empty
 * list.
 */
package com.ralberel.sli.data

import androidx.room.TypeConverter

class Converters {
    @TypeConverter
    fun fromNumbers(numbers: List<String>): String = numbers.joinToString(",")

    @TypeConverter
    fun toNumbers(value: String): List<String> = if (value.isEmpty()) emptyList() else value.split(",")
}
