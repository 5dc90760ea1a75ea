/*
 * Click listener whose variant chooses one of three actions: set a video upload view's status from
 * the first coins entry, open a user dialog for a leaderboard row, or report an upgrade cancel and
 * close its dialog.
 */
package clicklisteners

import android.app.Dialog
import android.view.View
import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadView
import com.pelrito.meet.biz.live.LiveRankData
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import app.live.callbacks.CoinsInfo
import app.upgrade.ApkUpgrader
import live.rank.LeaderboardAdapter
import app.melritia.MelriTiaDialog

class RankClickListener(@JvmField val variant: Int, @JvmField val field2: Any, @JvmField val field3: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (variant) {
            0 -> {
                val view = field2 as VideoUploadView
                val items = field3 as List<*>
                view.uploadStatus = (items[0] as CoinsInfo).coins
            }

            1 -> {
                val adapter = field2 as LeaderboardAdapter
                val rankData = field3 as LiveRankData
                // The dialog is built from the row's rank data through LiveRoomMsgLinkDataUser and
                // uses the adapter's context.
                MelriTiaDialog(
                    adapter.context,
                    null,
                    LiveRoomMsgLinkDataUser(rankData)
                ).show()
            }

            else -> {
                val upgrader = field2 as ApkUpgrader
                val dialog = field3 as Dialog
                // The event is reported with the upgrader's version and download URL before the
                // dialog is dismissed.
                ApkUpgrader.reportUpgradeEvent(
                    "click_notqg_cancel",
                    upgrader.version,
                    upgrader.downloadUrl
                )
                dialog.dismiss()
            }
        }
    }
}
