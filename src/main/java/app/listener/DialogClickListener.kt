/*
 * Runs one of several actions on a click, chosen by the type number fixed at construction, casting
 * target to the class that action needs. Types outside 0 to 7 treat target as a
 * DismissibleFragment, mark it closing and trigger a back press on its activity. Type 4 does not
 * use target at all. The rank and promotion branches report a live-log event after starting their
 * action.
 */
package app.listener

import app.live.askgift.ChatMessageHolder
import android.content.Intent
import android.text.TextUtils
import android.view.View
import b5.EventReporter
import app.live.recharge.GoodsPayNavigator
import app.live.recharge.PromotionDialog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.RechargeEventLog
import com.pelrito.meet.biz.web.HtmlWebViewActivity
import usercenter.UserCenterPresenter
import reach.ReachDialog
import app.notdisturb.SettingPage
import pe.DismissibleFragment
import app.download.RankingConfig
import app.evaluation2.EvaluationPresenter2
import app.chat3.ConversationController

class DialogClickListener(@JvmField val target: Any, @JvmField val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val dialog = target as MigrateUi.MigrateDialog
                dialog.dismiss()
            }
            1 -> {
                val controller = target as ConversationController
                val value = RankingConfig.rankUrl()
                // TextUtils.isEmpty covers both null and "", so with no rank URL the click does
                // nothing: no page opens and no IMClickRank event is reported.
                if (!TextUtils.isEmpty(value)) {
                    val intent = Intent(controller.activity, HtmlWebViewActivity::class.java)
                    intent.putExtra("url", value)
                    controller.activity.startActivity(intent)
                    EventReporter.report(
                        LiveLogServer.instance,
                        LiveLogEvent.IMClickRank
                    )
                }
            }
            2 -> {
                val presenter = target as EvaluationPresenter2
                presenter.updateOptionStates(true, false)
            }
            3 -> {
                val dialog = target as PromotionDialog
                // The callback is detached before the payment starts and before the dismiss at the
                // end of this branch.
                dialog.callback = null
                GoodsPayNavigator.startGoodsPayment(dialog.goods, "diamonds_promotion", "")
                // SVIP promotions report SVIPPromotionBuy; otherwise isCoinPromotion picks
                // RechargeCoinPromotionBuy or RechargeDiamondsPromotionBuy, both logged with the
                // same source and goods code.
                if (dialog.isSvipPromotion()) {
                    val log = RechargeEventLog(dialog.source, dialog.goodsCode())
                    LiveLogServer.instance.report(LiveLogEvent.SVIPPromotionBuy, log)
                } else {
                    val coinPromotion = dialog.isCoinPromotion()
                    val source = dialog.source
                    val goodsCode = dialog.goodsCode()
                    val event = if (coinPromotion) {
                        LiveLogEvent.RechargeCoinPromotionBuy
                    } else {
                        LiveLogEvent.RechargeDiamondsPromotionBuy
                    }
                    val log = RechargeEventLog(source, goodsCode)
                    LiveLogServer.instance.report(event, log)
                }
                // purchased is set before dismiss, so it already reads true while the dialog is
                // being dismissed.
                dialog.purchased = true
                dialog.dismiss()
            }
            // The target passed in is ignored for this type.
            4 -> UserCenterPresenter.openEditProfile()
            5 -> {
                val page = target as SettingPage
                val mainPresenter = page.presenter
                mainPresenter.restartApp()
            }
            6 -> {
                val holder = target as ChatMessageHolder
                val callbacks = holder.callbacks
                callbacks?.onMessageClick()
            }
            7 -> {
                val dialog = target as ReachDialog
                dialog.cancel()
            }
            else -> {
                val fragment = target as DismissibleFragment
                // closing is set before the back press so it already reads true while the activity
                // handles it; requireActivity throws IllegalStateException if the fragment is not
                // attached.
                fragment.closing = true
                fragment.requireActivity().onBackPressed()
            }
        }
    }
}
