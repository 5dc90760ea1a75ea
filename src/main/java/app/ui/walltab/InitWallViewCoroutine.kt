/*
 * Shows or hides the first fragment's view, as the event's enabled flag says.
 */
package app.ui.walltab

import android.view.View
import state.WallVisibilityEvent

fun WallTabFragment.initWallView(event: WallVisibilityEvent) {
    fragments.firstOrNull()?.view?.visibility = if (event.enabled) View.VISIBLE else View.GONE
}
