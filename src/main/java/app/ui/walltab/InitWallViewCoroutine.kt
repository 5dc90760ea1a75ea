package app.ui.walltab

import android.view.View
import app.events.WallVisibilityEvent

fun FragmentWall.initWallView(event: WallVisibilityEvent) {
    // GONE, not INVISIBLE, so the hidden view takes no layout space.
    binding.firstPageView.visibility = if (event.visible) View.VISIBLE else View.GONE
}
