package com.ralberel.sli.utils

object PhoneUtils {
    /**
     * The number of a SIP dial string: "sip:123@domain" gives "123". A null gives "".
     */
    fun stripSipPrefix(dialString: String?): String =
        (dialString ?: "").removePrefix("sip:").substringBefore("@")
}
