/*
 * Wraps a loaded anchor list in a runnable that hands the same list to whichever of the two
 * callbacks is non-null.
 */
package app.valneza

import com.pelrito.meet.biz.wall.singlewall.AnchorPopular

class NotifyRoomListTask(
    val callback: WallCallback?,
    val listener: PopularCallback?,
    val anchorPopulars: ArrayList<AnchorPopular>
) : Runnable {
    override fun run() {
        this.callback?.onPopularLoaded(this.anchorPopulars)
        this.listener?.onListLoaded(this.anchorPopulars)
    }
}
