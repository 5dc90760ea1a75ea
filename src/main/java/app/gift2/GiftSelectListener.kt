/*
 * Turns a gift tap in the banner into presenter.sendGift, dropping taps on gifts without a code or
 * a price and every tap when the panel was opened as free; these null checks back sendGift's !!
 * uses.
 */
package app.gift2

import androidx.appcompat.app.AppCompatActivity
import com.pelrito.meet.biz.gift.GiftSend

internal class GiftSelectListener(
    private val presenter: GiftPresenter,
    private val activity: AppCompatActivity,
    private val channelName: String,
    private val isFree: Boolean,
    val randomUUID: String,
    val agoraUid: String?
) : GiftBannerAdapter.OnGiftClickListener {
    override fun onGiftClick(giftSend: GiftSend) {
        if (giftSend.code != null && giftSend.coinPrice != null && !isFree) {
            presenter.sendGift(activity, giftSend, channelName, randomUUID, agoraUid)
        }
    }
}
