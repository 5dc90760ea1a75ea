/*
 * Looks up the platform's status_bar_height dimension; getIdentifier answers 0 when it is absent,
 * hence the fallback.
 */
package screen

import android.content.Context

/** Height of the system status bar in pixels, or 0 when the system does not say. */
fun Context.getStatusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
