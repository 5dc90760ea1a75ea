/*
 * Fetches fresh user data for a window of anchors around firstPosition. The window and its ids go
 * to SocialApi, and the response goes to WallRefreshResponseListener with the presenter.
 */
package app.valneza

import android.text.TextUtils
import com.pelrito.meet.biz.wall.singlewall.AnchorPopular
import app.network2.SocialApi

class VisibleRangeRefresher(
    private val presenter: AnchorWallPresenter,
    private val firstPosition: Int,
    lastPosition: Int,
    private val populars: ArrayList<out AnchorPopular?>,
    ) : Runnable {
    // Requests fresh data for the users in a window around firstPosition
    override fun run() {
        // For example, with firstPosition 10, retryLimit 0 and sourceType 4 the window is 5 to 15.
        // With 12 items the end is clamped to 12, giving indices 5 through 11.
        val start: Int = firstPosition - 5 - presenter.retryLimit
        val end: Int = firstPosition + presenter.sourceType + 1

        val size = populars.size
        if (size <= 0 || firstPosition < 0) return
        var range1 = start
        var range2 = end
        if (range1 < 0) range1 = 0
        if (range2 >= size) range2 = size
        if (range1 >= 0 && range1 < range2 && range2 <= size) {
            try {
                val items = populars.subList(range1, range2)
                val ids = ArrayList<String>()
                for (item in items) {
                    // Items with an empty userId are skipped. If none remain, no request is sent.
                    if (!TextUtils.isEmpty(item!!.userId)) ids.add(item.userId!!)
                }
                if (ids.isNotEmpty()) SocialApi.getUsersByIds(
                    ids.toTypedArray(),
                    WallRefreshResponseListener(presenter)
                )
            }
            catch (e: java.lang.Exception
                ) {}
        }
    }


}
