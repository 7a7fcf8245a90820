package com.ralberel.sli.views

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * Text field that drops emoji from whatever is typed or pasted.
 */
class NoEmojiEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {
    init {
        filters = filters + NoEmojiFilter
    }
}

/**
 * Removes emoji (symbol code points, their joiners and variation selectors). Returns null, keeping
 * the input as it is, when there is nothing to remove.
 */
object NoEmojiFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val kept = StringBuilder()
        var removed = false
        var i = start
        while (i < end) {
            val codePoint = Character.codePointAt(source, i)
            val count = Character.charCount(codePoint)
            if (isEmoji(codePoint)) {
                removed = true
            } else {
                kept.append(source, i, i + count)
            }
            i += count
        }
        return if (removed) kept else null
    }

    private fun isEmoji(codePoint: Int): Boolean {
        val type = Character.getType(codePoint)
        return type == Character.OTHER_SYMBOL.toInt() ||
            type == Character.SURROGATE.toInt() ||
            codePoint == 0x200D ||
            codePoint in 0xFE00..0xFE0F ||
            codePoint in 0x1F3FB..0x1F3FF
    }
}
