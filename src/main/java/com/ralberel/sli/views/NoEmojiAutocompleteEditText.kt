package com.ralberel.sli.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/** Auto-complete text field that drops emoji, with the same filter as NoEmojiEditText. */
class NoEmojiAutocompleteEditText(context: Context, attrs: AttributeSet?) :
    AppCompatAutoCompleteTextView(context, attrs) {
    init {
        filters = filters + NoEmojiFilter
    }
}
