/*
 * Adapts one target object to several callback interfaces: unread-count observer, value consumer,
 * predicate, toolbar menu listener, purchase-acknowledgement listener and runnable. Each override
 * casts target to the one type it expects and forwards to it, so callers must pair the interface
 * they invoke with a matching target, or the cast throws ClassCastException. In accept, the what
 * code fixed at construction picks the branch: 1 and 3 have their own handling, and every other
 * value takes an error path that logs a Throwable and finishes a TaskCallback.
 */
package app.chat2

import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.account.AccountManager
import app.account.util.EventStreams
import app.analytics.LocalLog
import app.billing.BillingManager
import app.common.LogBuffer
import app.jsbridge.JsBridgeService
import app.launcher.LaunchController
import app.launcher.LoginRedirectTask
import app.live.askgift.LinkUserMessageHolder
import app.reader.WebReaderFragment
import app.task.dialog.TaskCallback
import app.util.LanguageUtil
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.lorsavio.meet.R
import com.pelrito.meet.biz.reader.webview.DefaultWebview
import io.reactivex.android.schedulers.AndroidSchedulers
import functions.ConsumerCallback
import functions.ValueConsumer
import io.reactivex.functions.Predicate
import io.rong.imkit.manager.IUnReadMessageObserver
import live.socket.WebSocketService
import liveroom.GameRoomFragment
import org.json.JSONException
import org.json.JSONObject
import reach.ReachDialogController

class MultiCallbackHandler(private val target: Any, private val what: Int)
    : IUnReadMessageObserver, ValueConsumer, Predicate<Any?>, ConsumerCallback, Toolbar.OnMenuItemClickListener, AcknowledgePurchaseResponseListener {

    override fun onCountChanged(count: Int) {
        (target as ChatManager).retryCount = count
        EventStreams.unreadCountStream.accept(count)
    }

    override fun accept(value: Any?) {

        when (what) {
            1 -> {
                val that = target as LaunchController
                // Posts a LoginRedirectTask for the LaunchController to the main thread. Value is
                // ignored here.
                AndroidSchedulers.mainThread().scheduleDirect(LoginRedirectTask(that))
            }
            3 -> {
                val that = target as GameRoomFragment
                val roomItem = that.roomItem
                // Nothing is emitted when the room item or its channel id is null.
                if (roomItem != null) {
                    val channelId = roomItem.channelId
                    if (channelId != null) {
                        val m = JSONObject()
                        try {
                            m.put("channelId", channelId)
                            m.put("retry", true)
                            val accountInfo = AccountManager.getAccountInfo()
                            // Falls back to an empty string when there is no account, user info or
                            // id, so the userId key is still put.
                            var userId = ""
                            if (accountInfo != null) {
                                userId = accountInfo.userInfo?.userId ?: ""
                            }
                            m.put("userId", userId)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        // Emitted even if building the JSON threw, in which case the payload holds
                        // only the fields put before the failure.
                        WebSocketService.instance.emit(m, "enterLive")
                    }
                }
            }
            else -> {
                // Any what other than 1 and 3 requires value to be a Throwable. Otherwise the cast
                // throws before onFinish runs.
                LogBuffer.instance.w("log2", (value as Throwable).getLocalizedMessage())
                val that = target as TaskCallback
                that.onFinish()
            }
        }
    }

    override fun test(t: Any): Boolean {
        // Matches when t equals the fromUserId of the holder's current message. With no message it
        // never matches, since t is non-null.
        return t == (target as LinkUserMessageHolder).message?.fromUserId
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {

        val that = target as WebReaderFragment
        when(item!!.itemId) {
            R.id.menu_debug -> {
                // Process-wide: applies to every WebView in the app, not only this fragment's.
                WebView.setWebContentsDebuggingEnabled(true)
                return true
            }
            R.id.menu_refresh -> {
                that.webView?.reload()
                return true
            }
            R.id.menu_locallog -> {
                val titleView = that.titleView
                if (titleView != null) {
                    // Flips between VISIBLE and GONE. Any other state, including INVISIBLE,
                    // becomes VISIBLE.
                    var visible =  titleView.visibility == View.VISIBLE
                    visible = !visible
                    titleView.visibility = if (visible) View.VISIBLE else View.GONE
                }
                return true
            }
            R.id.menu_clearlocallog -> {
                LocalLog.instance.apply {
                    logLines.clear()
                    logText.set("")
                }
                return true
            }
            R.id.menu_supercache -> {
                val webView = that.webView
                DefaultWebview.showTips
                return true
            }
            R.id.menu_voyeur -> {
                val webView = that.webView!!
                var tips = webView.tipsView
                val visibility: Int
                // Toggle: if the tips view exists and is showing, the static showTips flag is
                // cleared and the view hidden. Otherwise the flag is set, initTipsView runs and
                // the view is shown.
                if (tips != null && tips!!.visibility == View.VISIBLE) {
                    DefaultWebview.showTips = false
                    tips = webView.tipsView
                    visibility = View.GONE
                } else {
                    DefaultWebview.showTips = true
                    webView.initTipsView()
                    tips = webView.tipsView
                    visibility = View.VISIBLE
                }
                tips!!.visibility = visibility
                return true
            }
            else -> {
                val optionId = item.itemId
                val optionTitle = item.title.toString()
                // Unhandled items are matched by title, case-insensitively, against optionMenu
                // items. The first match emits onOptionsItemSelected to the page with a payload
                // {'id':'<id>'}.
                if (that!!.optionMenu != null && that!!.optionMenu!!.items != null && LanguageUtil.isValidTitle(optionTitle)) {
                    for (actionMenu in that.optionMenu!!.items!!) {
                        if (optionTitle.equals(actionMenu.title!!, ignoreCase = true)) {
                            JsBridgeService.emitEvent(that.webView, that.optionMenu!!.events!!.onOptionsItemSelected, String.format("{'id':'%s'}", actionMenu.id))
                            return true
                        }
                    }
                }
                // Reached when there is no option menu, the title fails LanguageUtil.isValidTitle,
                // or no item title matches.
                return false
            }
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        (target as BillingManager).onAcknowledgePurchaseResponse(billingResult)
    }

    override fun run() {
        (target as ReachDialogController).onDismissed()
    }
}
