/*
 * Forwards response, dp, credit and level-icon helpers to DisplayUtils.
 */
package util

import app.common.DisplayUtils

/** The rank lists' helpers: response checks, dp, credit text and level icons (as DisplayUtils). */
object CommonUtils {
    /** True for a successful response (code 0). */
    @JvmStatic
    fun isResponseValid(response: Any?): Boolean = DisplayUtils.isSuccess(response)

    /**
     * Returns pixels as a Float.
     */
    @JvmStatic
    fun dp(dp: Number): Float = DisplayUtils.dpToPx(dp)

    @JvmStatic
    fun formatCredit(value: Number?): String = DisplayUtils.formatCredit(value)

    /** The level badge's drawable, or null when the level has none. */
    @JvmStatic
    fun levelResId(level: Int?): Int? = DisplayUtils.getLevelResId(level)
}
