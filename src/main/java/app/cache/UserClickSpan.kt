/*
 * Clickable span that forwards each tap, with its user id, to an optional listener.
 */
package app.cache

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class UserClickSpan(private val listener: ItemViewListener?, private val userId: String?) : ClickableSpan() {
    interface ItemViewListener {
        fun onUserClick(userId: String?)
    }

    override fun onClick(view: View) {
        listener?.onUserClick(userId)
    }

    /**
     * Not calling super keeps the colour set by other spans instead of the link colour.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false // 去除下划线
    }
}
