/*
 * Thin Kotlin extensions over DrawableHelper, so an image view or an image name can load the
 * bundled image directly.
 */
package image

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.imageload.DrawableHelper

/** Shows the app's bundled image of this name (under DrawableHelper's base path) in the view. */
fun ImageView.loadIntoView(name: String) {
    DrawableHelper.loadIntoView(this, name)
}

/** The app's bundled image of this name, or null when it is missing. */
fun String.drawable(): BitmapDrawable? = DrawableHelper.loadDrawable(this)
