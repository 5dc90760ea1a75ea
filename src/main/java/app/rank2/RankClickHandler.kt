/*
 * Serves two click uses, chosen by kind. Kind 0 casts the arguments to a rank row holder and its
 * data, then reports that user to the holder's callbacks. Any other kind casts them to a dialog
 * and an optional listener, closing the dialog before it forwards the click.
 */
package app.rank2

import android.view.View
import app.dialog.ActionDialog
import com.pelrito.meet.biz.live.LiveRankData
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser

class RankClickHandler(private val kind: Int, private val vmOpt: Any, private val dataOpt: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val vm = vmOpt as RankListAdapter.ItemViewHolder
                val data = dataOpt as LiveRankData
                vm.actionListener?.onLinkUserUpdated(data.userId, 1, LiveRoomMsgLinkDataUser(data))
            }

            else -> {
                val dialog = vmOpt as ActionDialog
                val listener = dataOpt as View.OnClickListener?
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                listener?.onClick(view)
            }
        }
    }
}
