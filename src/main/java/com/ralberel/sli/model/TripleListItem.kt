package com.ralberel.sli.model

/**
 * A list row's subject: bindImageFromFileOrTile shows the image at imagePath, or a tile.
 */
interface TripleListItem {
    val displayName: String?
    val imagePath: String?
}
