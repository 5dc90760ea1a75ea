/*
 * Routes a click to one of three behaviours picked by the action given at construction, and casts
 * the shared target to the type that behaviour needs. Action 0 passes the gift stored in the
 * clicked view's tag to the video chat layout's presenter. Action 1 opens the profile editor. Any
 * other value opens the configured ranking page from a rank option dialog.
 */
package app.videochat

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import app.download.RankingConfig
import app.rank2.RankOptionDialog
import usercenter.UserCenterPresenter
import app.webdialog.JsBridge
import com.lorsavio.meet.R
import com.pelrito.meet.biz.gift.GiftSend
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer

// Click listener shared by the gift list, the user center and the rank dialog;
// the action selects how the target handles the click.
class GiftRankClickListener(
    val target: KeyEvent.Callback,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            ACTION_GIFT_PICK -> {
                // The tag may be unset, so gift can be null; it is passed to sendGift unchecked.
                val gift = v.getTag(R.id.gift) as GiftSend?
                (target as VideoChatLayout).presenter.sendGift(gift)
            }
            ACTION_PROFILE -> {
                UserCenterPresenter.openProfileEditor()
            }
            else -> {
                // Every action other than 0 or 1 lands here, so the target must be a
                // RankOptionDialog or the cast throws ClassCastException.
                val dialog = target as RankOptionDialog
                val url = RankingConfig.getRankingUrl()
                // A null or empty ranking URL opens nothing and reports no log event.
                if (!TextUtils.isEmpty(url)) {
                    JsBridge.openHtmlPage(dialog.activity, "", url)
                    LiveLogServer.instance.report(LiveLogEvent.RankingNormalHalfEntrance)
                }
            }
        }
    }

    companion object {
        private const val ACTION_GIFT_PICK = 0
        private const val ACTION_PROFILE = 1
    }
}
