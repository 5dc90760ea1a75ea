/*
 * Horizontal row of gift icons whose tap opens a dialog with the stored gifts. setGiftsReceived
 * replaces both the stored list and the icons.
 */
package ui.gift

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import app.common.DisplayUtils
import com.pelrito.meet.biz.live.LiveGiftReceived

/**
 * The row of received gifts on the user card: the first four gift icons; a tap opens the whole
 * list in GiftGalleryDialog.
 */
class ReceivedGiftsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Holds every gift passed in, even when only four icons are shown, so the dialog gets the
     * whole list.
     */
    private val gifts = ArrayList<LiveGiftReceived?>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The dialog gets a copy, so a later setGiftsReceived does not change an open dialog. With
        // no gifts, a tap does nothing.
        setOnClickListener { if (gifts.isNotEmpty()) GiftGalleryDialog(context, ArrayList(gifts)).show() }
    }

    /** Shows [list]; with [showAll] every gift gets an icon, otherwise the first four. */
    fun setGiftsReceived(list: List<LiveGiftReceived>, showAll: Boolean) {
        gifts.clear()
        gifts.addAll(list)
        // Old icons are removed, so repeated calls replace the row rather than add to it.
        removeAllViews()
        val size = DisplayUtils.dpToPx(36).toInt()
        // take(4) on a shorter list returns all of it.
        val shown = if (showAll) list else list.take(4)
        shown.forEach { gift ->
            val icon = ImageView(context)
            val params = LayoutParams(size, size)
            // Every icon, the last one included, gets an 8 dp end margin.
            params.marginEnd = DisplayUtils.dpToPx(8).toInt()
            addView(icon, params)
            DisplayUtils.loadImage(icon, gift.icon)
        }
    }
}
