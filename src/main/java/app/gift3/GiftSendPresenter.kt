/*
 * Handles a gift tap: checks the local coin balance, shows the gift to the sender at once, and
 * asks the server to charge for it. The server reply goes to GiftSendResponseCallback, which
 * resets sending and, on success, passes the data to GiftCoinCallback to update the coins and
 * message the recipient. The sending flag blocks further sends while a request is in flight.
 * onDestroy must be called to drop the chat event subscription made at construction.
 */
package app.gift3

import android.content.Context
import android.text.TextUtils
import app.account.AccountManager
import app.call.event.CallEvents
import app.callrecord.ObservableHandler
import app.common.LogBuffer
import app.common.SoundPlayer
import disposables.DisposableContainer
import app.gift2.GiftModel
import app.network2.SocialApi
import app.meltaren.RechargePopup
import com.pelrito.meet.biz.gift.GiftReceive
import com.pelrito.meet.biz.gift.GiftSend

class GiftSendPresenter(var context: Context, var view: GiftCallback?, val targetId: String, var title: String): GiftSendView{

    /**
     * Together with lastReceiveTime, keeps the local animation from replaying the same gift code
     * within 3000 ms.
     */
    private var lastGiftCode: String? = ""
    private var lastReceiveTime: Long = 0
    /**
     * Set here when a request goes out and reset by GiftSendResponseCallback on both error and
     * response.
     */
    @Volatile
    var sending: Boolean = false
    private val disposables = DisposableContainer()

    init {
        disposables.add(CallEvents.chatSubject.subscribe(ObservableHandler(this, 1)))
    }

    override fun onSendGift(giftSend: GiftSend) {
        LogBuffer.instance.logInfo("log2", "点击了礼物，onClickGiftAskModelSend")
        val uuid = giftSend.uuid
        // While a request is pending, the tap only writes the log line above and does nothing
        // else.
        if (!sending) {
            // giftSend.uuid must also be non-null past this point, or the assertion below throws.
            if (giftSend.code == null || giftSend.coinPrice == null) return
            GiftModel.logSend(
                "im",
                uuid!!,
                giftSend.code!!,
                if (TextUtils.isEmpty(giftSend.name)) "" else giftSend.name!!
            )

            val availableCoins =
                if (AccountManager.accountInfo?.userInfo != null) AccountManager.accountInfo!!.userInfo!!.availableCoins else 0
            // Without user info the balance counts as 0, so any positive price opens the recharge
            // popup instead of sending.
            if (availableCoins < giftSend.coinPrice!!) {
                // 弹出金币不足弹框
                RechargePopup.launcher.show(
                    context,
                    false,
                    "im_gift",
                    "OppositeUserId：" + this.targetId
                )
                return
            }

            // Local
            val receiveGift = GiftReceive()
            receiveGift.fromUserId = if (AccountManager.accountInfo?.userInfo != null) AccountManager.accountInfo!!.userId else ""
            receiveGift.giftCode = giftSend.code
            receiveGift.num = 1
            SoundPlayer.instance.play(context, SoundPlayer.giftSoundPath, false)
            // Sending the same code 2 s after the last shown one only plays the sound; 4 s later,
            // or with a different code, it animates again, and lastGiftCode updates either way.
            if (lastGiftCode != receiveGift.giftCode || System.currentTimeMillis() - lastReceiveTime > 3000) {
                view!!.onGiftReceived(receiveGift)
                lastReceiveTime = System.currentTimeMillis()
            }
            lastGiftCode = receiveGift.giftCode
            // Remote
            val coinCallback = GiftCoinCallback(giftSend, this, receiveGift)
            // 服务器, 进行金币扣减
            if (TextUtils.isEmpty(giftSend.code).not()) {
                // Set only when a request actually goes out, so an empty code never leaves the
                // presenter locked.
                sending = true
                SocialApi.giveGift(
                    "",
                    targetId,
                    giftSend.code!!,
                    1,
                    GiftSendResponseCallback(this, uuid, giftSend, coinCallback)
                )
            }
        }
    }

    override fun onDestroy(){
        this.disposables.clear()
    }

}
