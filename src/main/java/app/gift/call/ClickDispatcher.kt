/*
 * Routes a click by kind to one of two actions, casting the two untyped arguments according to
 * that kind.
 */
package app.gift.call

import android.view.View
import app.dialog.AnchorMoreDialog
import app.live.rank.RankBannerAdapter
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.RankActivityLabel

class ClickDispatcher(private val kind: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Kind 0 expects a nullable UserInfo and the top-bar panel, and opens the more-actions
            // dialog only when both the user and its userId are non-null.
            0 -> {
                val userInfo = first as UserInfo?
                val panel = second as DorriDexTopBarPanel
                if (userInfo != null) {
                    val userId = userInfo.userId
                    if (userId != null) {
                        AnchorMoreDialog(panel.activity, userId, userInfo.nickname, false).show()
                    }
                }
            }
            else -> {
                // Every other kind expects a RankBannerAdapter and a RankActivityLabel, and a
                // wrong pairing throws ClassCastException; a null onLabelClick makes the click do
                // nothing.
                val adapter = first as RankBannerAdapter
                val label = second as RankActivityLabel
                adapter.onLabelClick?.invoke(label)
            }
        }
    }
}
