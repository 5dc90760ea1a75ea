package app.imageload

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable

/** A solid rounded rectangle of [color] with corners of [radius] dp, as DrawableHelper makes it. */
fun Context.createRoundedDrawable(color: Int, radius: Int): GradientDrawable =
    DrawableHelper.createRoundedDrawable(this, color, radius)

/** The app's bundled image of this name, or null when it is missing. */
fun String.loadDrawable(): BitmapDrawable? = DrawableHelper.loadDrawable(this)
