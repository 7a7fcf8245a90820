package com.ralberel.sli.views

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/** Text field that drops emoji from whatever is typed or pasted. */
class NoEmojiEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {
    init {
        filters = filters + NoEmojiFilter
    }
}

/** Removes emoji (symbols, their joiners, variation selectors and skin tones); null keeps the input as it is. */
object NoEmojiFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val text = source.subSequence(start, end).toString()
        val kept = text.codePoints().filter {
            val type = Character.getType(it)
            type != Character.OTHER_SYMBOL.toInt() && type != Character.SURROGATE.toInt() &&
                it != 0x200D && it !in 0xFE00..0xFE0F && it !in 0x1F3FB..0x1F3FF
        }.toArray()
        return if (kept.size == text.codePointCount(0, text.length)) null else String(kept, 0, kept.size)
    }
}
