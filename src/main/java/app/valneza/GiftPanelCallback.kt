/*
 * Only the change into SCROLL_STATE_IDLE triggers onHide; dragging and settling are ignored, so it
 * runs once per stop, not every frame.
 */
package app.valneza

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of the wall grid: when scrolling stops, the anchors now in view have their
 * status refreshed (through [SingleWallView.onHide], which asks the presenter for that range).
 */
class GiftPanelCallback(val view: SingleWallView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            view.onHide()
        }
    }
}
