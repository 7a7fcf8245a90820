/*
 * Enumerates two icon kinds: CONTACT and BUSINESS.
 */
package com.ralberel.sli.drawables

enum class IconType {
    CONTACT,
    BUSINESS
}
