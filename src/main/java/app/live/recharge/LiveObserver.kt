/*
 * Routes one LiveData observer type to three targets chosen by kind. Kind 0 pushes a goods list
 * into a RechargeDialog's first goods view, 1 plays a call-gift notice in LiveRoomActivity, and
 * any other value asks HomeDiamondsPromotionView to update its promotion state. The target and
 * value are cast to the types each kind expects.
 */
package app.live.recharge

import com.pelrito.meet.biz.live.svgGift
import com.pelrito.meet.biz.live.svgaLiveCallGift
import android.view.KeyEvent
import androidx.lifecycle.Observer
import app.dorridex.CallRtcHelper
import app.image.setVisibleOrGone
import svga.SvgaCache
import com.pelrito.meet.biz.live.CoinsGoods
import com.pelrito.meet.biz.live.LiveDorriDexNotice
import com.pelrito.meet.biz.live.LiveRoomActivity
import com.pelrito.meet.biz.live.widget.HomeDiamondsPromotionView

class LiveObserver(
    private val target: KeyEvent.Callback,
    private val kind: Int
) : Observer<Any> {

    override fun onChanged(
        value: Any?
    ) {
        when (kind) {
            // ---- RechargeDialog: goods updated ----
            0 -> {
                val b = target as RechargeDialog
                val list = value as List<CoinsGoods>
                val view = b.goodsViews[0]
                view.setGoods(list)
            }

            // ---- LiveRoomActivity: call gift notice ----
            1 -> {
                val b = target as LiveRoomActivity
                val notice = value as LiveDorriDexNotice

                // The call-gift SVGA view is shown and the other gift view hidden before deciding
                // whether anything can play.
                b.binding.svgaLiveCallGift.setVisibleOrGone(true)
                b.binding.svgGift.setVisibleOrGone(false)

                // Normalize & filter animations
                var pkgUrl: ArrayList<String>? = null

                // Null and empty URLs are dropped, so ["a", null, ""] becomes ["a"]; a null list
                // leaves pkgUrl null.
                val rawList = notice.animations
                if (rawList != null) {
                    val cList = rawList.filterNotNull()
                    val filtered = cList.filter { it.isNotEmpty() }
                    pkgUrl = ArrayList(filtered)
                }

                // No list, or at least one animation not cached yet
                val isNotCache = pkgUrl?.any { s ->
                    val url = SvgaCache.cacheKey(s)
                    val cache = SvgaCache.isCached(url)
                    !cache
                } ?: true

                // Playback starts only when every URL is cached: the URLs replace pendingNotices
                // and showMatchAnimation sets hasEnteredRoom first. Otherwise the reason is logged
                // and logAvatars runs.
                if (pkgUrl != null && pkgUrl.isNotEmpty() && !isNotCache) {
                    b.pendingNotices.clear()
                    b.pendingNotices.addAll(pkgUrl)
                    b.hasEnteredRoom = notice.showMatchAnimation == true
                    b.binding.svgaLiveCallGift.g()
                    b.binding.svgaLiveCallGift.d()
                    b.playCallGiftAnimation()
                } else {
                    StringBuilder().apply {
                        append("show match svga. url empty = ")
                        append(pkgUrl.isNullOrEmpty())
                        append(", isNotCache = ")
                        append(isNotCache)
                        toString().also { app.common.LogBuffer.InstanceHolder.instance.logDebug("CallRtcHelper", it) }
                    }
                    b.logAvatars()
                }
            }

            // ---- HomeDiamondsPromotionView: promotion state ----
            else -> {
                val b = target as HomeDiamondsPromotionView
                b.updatePromotionState()
            }
        }
    }
}
