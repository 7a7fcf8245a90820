/*
 * Data-binding adapters that set visibility, text and list-item images from layout attributes. The
 * image adapter falls back from a stored file, to a placeholder icon, to a drawn letter tile.
 * LetterTileDrawable draws that tile itself and sizes the letter from its bounds at every draw.
 */
package com.ralberel.sli.utils

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.ralberel.sli.R
import com.ralberel.sli.drawables.IconType
import com.ralberel.sli.model.TripleListItem
import java.io.File

/**
 * GONE rather than INVISIBLE, so a hidden view takes no layout space.
 */
@BindingAdapter("isVisibleOrGone")
fun bindIsVisibleOrGone(view: View, isVisible: Boolean) {
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Shows the image stored at item.imagePath when that file exists; otherwise the placeholder icon
 * for iconType, or a coloured tile with the first letter of the display name.
 */
@BindingAdapter("imageFromFileOrTile", "showLetter", "iconType")
fun bindImageFromFileOrTile(view: ImageView, item: TripleListItem?, showLetter: Boolean, iconType: IconType?) {
    // imagePath is always null for Contact and BusinessDirectory, so those items go straight to
    // the icon or the tile.
    val path = item?.imagePath
    // Cases are checked in order: an existing file, then iconType, then the tile. For example, a
    // display name of " ada " with showLetter set gives the tile letter "A", while a null or blank
    // name, or showLetter false, gives a tile with no letter.
    when {
        // A file that exists but does not decode gives a null bitmap, which leaves the view empty.
        path != null && File(path).exists() -> view.setImageBitmap(BitmapFactory.decodeFile(path))
        // Any non-null iconType gives the same list icon; its value is not consulted.
        iconType != null -> view.setImageResource(R.drawable.ic_list_icon)
        else -> view.setImageDrawable(
            LetterTileDrawable(
                if (showLetter) item?.displayName?.trim()?.firstOrNull()?.uppercase() ?: "" else "",
                ContextCompat.getColor(view.context, R.color.color_tile),
                ContextCompat.getColor(view.context, R.color.color_on_primary)
            )
        )
    }
}

@BindingAdapter("textOrGone")
fun setTextOrGone(view: TextView, text: String?) {
    // Null and empty both hide the view. Because the assignment is then skipped, a hidden view
    // keeps its previous text.
    view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    if (!text.isNullOrEmpty()) view.text = text
}

/** A round tile in one colour with a letter centred on it. */
private class LetterTileDrawable(val letter: String, tileColor: Int, letterColor: Int) : Drawable() {
    /**
     * Anti-aliasing smooths the edges of the circle and the glyph.
     */
    private val tilePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = tileColor }
    private val letterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = letterColor
        // With centre alignment, drawText's x is the middle of the letter, so exactCenterX centres
        // it horizontally.
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        // Bounds of 96×64 give a radius of 32, so the circle fits the shorter side and sits
        // centred in the bounds.
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, tilePaint)
        // The letter scales with the tile: the text size equals the radius, 32 px in the 96×64
        // example.
        letterPaint.textSize = radius
        // Ascent is negative and descent positive, so subtracting their average moves the baseline
        // down and centres the glyph vertically. For example, ascent −30 and descent 8 put the
        // baseline 11 px below the centre.
        val baseline = bounds.exactCenterY() - (letterPaint.descent() + letterPaint.ascent()) / 2
        canvas.drawText(letter, bounds.exactCenterX(), baseline, letterPaint)
    }

    /**
     * Alpha goes to both paints, so the tile and its letter fade together.
     */
    override fun setAlpha(alpha: Int) {
        tilePaint.alpha = alpha
        letterPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        tilePaint.colorFilter = colorFilter
        letterPaint.colorFilter = colorFilter
    }

    /**
     * Reported as translucent because pixels outside the circle stay transparent.
     */
    @Suppress("OverridingDeprecatedMember")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
