/*
 * The fraction of DisplayUtils.dpToPx's result is dropped rather than rounded, so 13.3 px becomes
 * 13.
 */
package dimen

import app.common.DisplayUtils

/** Sizes in dp for views of the live room, in whole pixels. */
object DimenUtils {
    @JvmStatic
    fun dp(value: Number): Int = DisplayUtils.dpToPx(value).toInt()
}
