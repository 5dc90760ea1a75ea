/*
 * Runnable whose action is chosen by taskType, with first and second cast to whatever that type
 * needs, so callers must pass matching objects or the casts throw. Type 0 animates a
 * VideoChatLayout's gift message container with a hide listener, and GiftPresenter posts it 3 s
 * after a combo message; type 1 copies a user response into a ConversationGiftDialog; type 2
 * forwards a GiftReceive to a VideoChatPresenter's infoPresenter; any other value sets
 * recharge-link sender tips from a UserInfo.
 */
package app.gift2

import app.common.AnimationUtil
import app.videochat.VideoChatLayout
import app.videochat.VideoChatPresenter
import app.invite.link.RechargeLinkPresenter
import app.invite.link.RechargeView
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.gift.GiftReceive
import com.pelrito.meet.network.BaseResponse
import app.account.AccountManager
import app.gift3.ConversationGiftDialog

internal class TaskRunnable(private val taskType: Int, private val first: Any?, private val second: Any?) :
    Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                // first is not used for this type; a null layout is passed on through the ?. and
                // into the hide listener.
                val view2 = second as VideoChatLayout?
                AnimationUtil.translateAnimation(
                    view2?.giftMessageContainer, 0f, -1f, 0f, 0f,
                    AnimationEndHideListener(view2)
                )
            }

            1 -> {
                val response = first as BaseResponse<*>?
                val giftDialog = second as ConversationGiftDialog
                // Nothing happens unless the code is 0 and data is non-null; the data is then cast
                // to UserInfo.
                if (response != null && response.code == 0 && response.data != null) {
                    val accountInfo = AccountManager.accountInfo
                    var isSubAccount: Boolean? = null
                    if (accountInfo != null) {
                        isSubAccount = app.account.util.ContentLengthResolver.isTypeTwoAccount()
                    }
                    // True only when an account exists and isTypeTwoAccount returns true, and in
                    // that case the dialog is left unchanged.
                    val isLandingDialogCollect =
                        (isSubAccount != null) && (isSubAccount == true)
                    if (!isLandingDialogCollect) {
                        var isAccountLogOff = false
                        if (accountInfo != null &&
                            accountInfo.getUserInfo() != null
                        ) {
                            isAccountLogOff = accountInfo.getUserInfo()!!.isVip
                        }
                        var unitPrice: Int?
                        if (isAccountLogOff) {
                            unitPrice = (response.data as UserInfo?)!!.vipUnitPrice
                        } else {
                            unitPrice = (response.data as UserInfo?)!!.unitPrice
                        }

                        // A null nickname is stored as an empty string.
                        giftDialog.receivedGiftCode =
                            if ((response.data as UserInfo).nickname != null) (response.data as UserInfo).nickname else ""
                    }
                }
            }

            2 -> {
                val videoChatPresenter = first as VideoChatPresenter
                val giftReceive2 = second as GiftReceive
                // infoPresenter must be set, or the !! throws.
                videoChatPresenter.infoPresenter!!.handleGiftReceive(giftReceive2)
            }

            else -> {
                // Covers every taskType other than 0, 1 and 2; callback must be a RechargeView for
                // the cast below.
                val rechargeLinkPresenter = first as RechargeLinkPresenter
                val userInfo = second as UserInfo
                (rechargeLinkPresenter.callback as RechargeView).setRechargeLinkSenderTips(userInfo.nickname)
            }
        }
    }
}
