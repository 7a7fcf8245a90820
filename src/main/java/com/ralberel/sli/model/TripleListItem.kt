/*
 * Interface for list items exposing a nullable display name and image path.
 */
package com.ralberel.sli.model

interface TripleListItem {
    val displayName: String?
    val imagePath: String?
}
