/*
 * Dispatches clicks on an integer kind and casts target to the type that kind expects, so a wrong
 * pairing fails with a ClassCastException at click time.
 */
package app.account

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.account2.AccountView
import app.download.RankingConfig
import app.liveroom.LiveRoomPresenter
import com.pelrito.meet.biz.web.HtmlWebViewActivity

/**
 * One click listener for several screens; [kind] picks what a click does with [target]:
 * 1 leaves the account screen (an AccountView), 2 opens the ranking page (the call's top bar),
 * 3 hides the keyboard (the game room's shadow over the chat), 4 hands the click to the room's
 * diamond promotion (a LiveRoomPresenter).
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // A null activity makes the click do nothing.
            1 -> (target as AccountView).activity?.finish()
            2 -> {
                // When no ranking url is configured, the click is ignored.
                val url = RankingConfig.getRankingUrl() ?: return
                val intent = Intent(v.context, HtmlWebViewActivity::class.java)
                intent.putExtra("url", url)
                v.context.startActivity(intent)
            }
            3 -> {
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Flag 0 hides the keyboard whether or not the user opened it explicitly.
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
            else -> {
                // Every kind other than 1 to 3 ends up here, not just 4; a missing view, binding
                // or promotion view makes the click a no-op.
                val promotion = (target as LiveRoomPresenter).streamRoomView?.getBinding()?.promotionDiamonds
                promotion?.onClick(v)
            }
        }
    }
}
