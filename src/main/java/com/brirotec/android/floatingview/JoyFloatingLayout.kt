/*
 * A FrameLayout with one ImageView that fills it. Static companion helpers take the layout as a
 * parameter, so a bitmap callback or a click listener written in Java can drive it.
 */
package com.brirotec.android.floatingview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * A floating picture over the screen: it shows the bitmap its image request delivers and goes
 * away when tapped.
 */
class JoyFloatingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The image view is added in the initializer, so it is the layout's child from the moment the
     * layout is constructed.
     */
    val imageView: ImageView = ImageView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    companion object {
        /** The picture arrived: show it. */
        @JvmStatic
        fun onBitmapLoaded(layout: JoyFloatingLayout, bitmap: Bitmap) {
            layout.imageView.setImageBitmap(bitmap)
            // The layout becomes visible only after the bitmap is set, so it does not appear
            // before the picture.
            layout.visibility = View.VISIBLE
        }

        /** A tap on the floating picture closes it. */
        @JvmStatic
        fun onViewClick(layout: JoyFloatingLayout, v: View) {
            // GONE also gives up the layout's space. The bitmap stays set until the next load.
            layout.visibility = View.GONE
        }
    }
}
