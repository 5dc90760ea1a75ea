/*
 * One click listener serves several screens: type picks the action, and clazz is cast to the
 * object that action needs, so a mismatched pair throws ClassCastException. The actions include
 * fetching the customer-service user, sending video-chat input, dismissing a promotion dialog,
 * opening a token-bearing web page, showing the logout dialog and choosing a gift batch. Any
 * unlisted type treats clazz as a TextView and opens the ranking page.
 */
package app.chat.callback

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.account.AccountManager
import app.changeroom.GiftSendManager
import app.common.DisplayUtils
import app.download.RankingConfig
import app.friend.FriendCache
import app.live.recharge.PromotionDialog
import app.notdisturb.SettingPage
import usercenter.UserCenterLayout
import usercenter.UserCenterPresenter
import app.videochat.VideoChatLayout
import app.webdialog.JsBridge
import com.pelrito.meet.biz.customerservice.CsActivity
import com.pelrito.meet.biz.live.logger.BaseEventData
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.biz.web.HtmlWebViewActivity

// shared click listener; the type selects which action runs on the captured object
class MultiClickListener(private val clazz: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                FriendCache.fetchUser((clazz as CsActivity)!!,
                    StrategyManager.instance.strategy.customerServiceId, false,
                    CsUserInfoCallback()
                )
            }
            1 -> {
                // Forwards to a GiftRankClickListener with mode 1; v!! throws if the view is null.
                app.videochat.GiftRankClickListener(clazz as UserCenterLayout, 1).onClick(v!!)
            }
            2 -> {
                (clazz as VideoChatLayout).presenter.sendInputText()
            }
            3 -> {
                (clazz as PromotionDialog).dismiss()
            }
            4 -> {
                val helper = (clazz as UserCenterLayout).presenter
                var url: String? = null
                // If building the URL throws, url stays null and no page opens.
                try {
                    url = Uri.parse("https://newactivity.example/noble").buildUpon()
                        .appendQueryParameter("token", AccountManager.accountInfo?.token).build().toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (url != null) {
                    val intent = Intent(helper.context, HtmlWebViewActivity::class.java)
                    intent.putExtra("url", url)
                    helper.context.startActivity(intent)
                }
            }
            5 -> {
                (clazz as SettingPage).presenter.showLogoutDialog()
            }
            6 -> {
                val x = clazz as GiftSendManager
                // Logs the switch to batch 1 for the current gift before selecting that batch.
                x.logBatchSwitch(x.giftItem, 1)
                x.selectBatch(1)
            }
            else -> {
                val x = clazz as TextView
                // Nothing happens if no activity can be found from the TextView's context.
                DisplayUtils.findActivity(x.context)?.let { activity ->
                    val url = RankingConfig.getRankingUrl()
                    // With no ranking URL, neither the log event nor the page happens.
                    if (url != null) {
                        LiveLogServer.instance.logEvent(LiveLogEvent.RankingHistoryButtonEntrance, BaseEventData())
                        JsBridge.openHtmlPage(activity, "", url)
                    }
                }
            }
        }
    }

}
