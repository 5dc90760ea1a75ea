/*
 * Places the loaded gift icon into the call-gift ask text on the UI thread; CallGiftAskDialog's
 * icon listener posts this runnable. If the dialog is no longer showing, it does nothing.
 */
package app.gift

import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView

internal class IconSpanRunnable(
    private val dialog: CallGiftAskDialog,
    private val askContent: String,
    private val icon: Bitmap,
    private val iconIndex: Int
) : Runnable {
    override fun run() {
        if (dialog.isShowing) {

            val contentView = dialog.contentView.value as TextView

            // Replaces the 10-character "<drawable>" marker with the gift icon
            val span = SpannableString(askContent)
            // The span covers the marker's range; a marker at index 12 covers characters 12 up to,
            // but not including, 22. The text keeps the marker characters, but the ImageSpan draws
            // the icon in their place.
            span.setSpan(
                ImageSpan(dialog.context, icon, ImageSpan.ALIGN_BASELINE),
                iconIndex,
                iconIndex + 10,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            contentView.text = span
        }
    }
}
