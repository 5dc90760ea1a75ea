/*
 * Gives Java a static way to call the View extension setVisibleOrGone with a view that may be
 * null.
 */
package app.image

import android.view.View

/** View visibility helpers for Java-style callers. */
object ViewUtils {
    /** Visible when [visible], gone otherwise; a null view is skipped. */
    @JvmStatic
    fun setVisibleOrGone(view: View?, visible: Boolean) {
        view?.setVisibleOrGone(visible)
    }
}
