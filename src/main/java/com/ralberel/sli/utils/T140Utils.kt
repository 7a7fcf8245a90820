package com.ralberel.sli.utils

/** Real-time text (T.140) characters. */
object T140Utils {
    fun isBackspace(character: Char) = character == '\b'

    /**
     * Control characters that carry no text: the BOM (also used as a keep-alive) and the C0
     * controls other than newline and backspace. The line separator U+2028 is text.
     */
    fun isSpecialCharacter(character: Char) =
        character == '\uFEFF' || (character < ' ' && character != '\n' && character != '\b')
}
