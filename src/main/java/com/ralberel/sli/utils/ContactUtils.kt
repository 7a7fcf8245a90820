package com.ralberel.sli.utils

import com.ralberel.sli.model.contact.Contact
import com.ralberel.sli.model.directory.BusinessDirectory

/**
 * The first contact with a number equal to the dial string without its "sip:" prefix and, when
 * stripProviderDomain is set, without "@providerDomain".
 */
fun findContactByNumber(
    contacts: List<Contact>?,
    dialString: String?,
    providerDomain: String?,
    stripProviderDomain: Boolean
): Contact? {
    var number = dialString?.removePrefix("sip:") ?: return null
    if (stripProviderDomain && providerDomain != null) {
        number = number.removeSuffix("@$providerDomain")
    }
    return contacts?.firstOrNull { contact -> contact.numbers.any { it == number } }
}

/**
 * The first directory item whose number is the dial string's number.
 */
fun findDirectoryItemByNumber(items: List<BusinessDirectory>?, dialString: String?): BusinessDirectory? {
    val number = PhoneUtils.stripSipPrefix(dialString)
    return items?.firstOrNull { it.number == number }
}
