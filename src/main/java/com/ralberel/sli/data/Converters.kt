package com.ralberel.sli.data

import androidx.room.TypeConverter

class Converters {
    // Phone numbers hold no commas, so a comma-joined string keeps the list.
    @TypeConverter
    fun fromNumbers(numbers: List<String>): String = numbers.joinToString(",")

    @TypeConverter
    fun toNumbers(value: String): List<String> = if (value.isEmpty()) emptyList() else value.split(",")
}
