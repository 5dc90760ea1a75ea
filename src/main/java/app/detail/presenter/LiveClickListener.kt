/*
 * A single click listener whose ui value picks the target type and the action. The branches cover
 * a DetailPresenter view's onDataEmpty, hiding a conversation popup, leaving the image viewer,
 * blocking a user, sending a combo gift, linking a rich-rank user and reloading the store. If ui
 * and the target type do not match, the cast throws ClassCastException.
 */
package app.detail.presenter

import android.view.View
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.image.ImageViewerActivity
import com.pelrito.meet.biz.live.logger.LiveGiftPopClickGift
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.rank.rich.RichRankView
import app.adapter.RankPagerAdapter
import app.chat3.ConversationController
import app.gift.GiftPanelDialog
import app.melritia.MelriTiaDialog
import app.melritia.BlockUserCallback
import app.network2.SocialApi
import app.store.StoreLayout

// ui selects which click handler runs for the given target
class LiveClickListener(private val target: Any, private val ui: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (ui) {
            0 -> {
                val ws = target as DetailPresenter
                ws.detailView?.onDataEmpty()
            }
            1 -> {
                val ctc = target as ConversationController
                ctc.popupHolder?.hideLoading()
            }
            2 -> {
                val iva =  target as ImageViewerActivity
                iva.onBackPressed()
            }
            3 -> {
                val lui = target as MelriTiaDialog
                // The loading state is set to true before the block request; BlockUserCallback
                // receives the result.
                lui.loadingSubject.accept(true)
                // The dialog's user and its userId must both be non-null here.
                val userId = lui.user!!.userId!!
                SocialApi.complainUser("", "Block", userId, BlockUserCallback(lui))
            }
            4 -> {
                val gpd = target as GiftPanelDialog
                // With no combo gift item, the click does nothing. The log payload is null when
                // logSource is null; a missing gift name is logged as "null" and a missing batch
                // as 1.
                gpd.comboGiftItem?.let { item ->
                    LiveLogServer.instance.logByType(
                            LiveLogEvent.LiveGiftPopClickCombo,
                            gpd.logSource?.let { source ->
                                LiveGiftPopClickGift(
                                        source,
                                        item.giftName ?: "null",
                                        gpd.comboGiftItem?.defaultBatch ?: 1)

                            }
                    )
                    // The gift is sent after the click has been logged.
                    gpd.sendGift(item)
                }
            }
            5 -> {
                val adapter = target as RankPagerAdapter
                // This matches the rank branch in GiftPopClickListener: the clicked view must be a
                // RichRankView with a user, and the host must be non-null.
                if (v is RichRankView && v.user != null) {
                    val host = adapter.host
                    if (host != null) {
                        host.onLinkUserUpdated(
                                v.user!!.userId,
                                1,
                                LiveRoomMsgLinkDataUser(v.user!!))
                    }
                }
            }
            else -> {
                val sl = target as StoreLayout
                // This branch handles every ui above 5.
                sl.presenter.reload()
            }
        }
    }
}
