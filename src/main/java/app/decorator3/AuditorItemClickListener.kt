/*
 * Opens the user dialog for the audience row whose avatar was tapped, after logging the tap.
 */
package app.decorator3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LiveRoomUserBinding
import app.melritia.MelriTiaDialog
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.logger.BaseEventData
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer

class AuditorItemClickListener(
    private val binding: LiveRoomUserBinding,
    private val adapter: AnchorAuditorListPopupDialog.AuditorListAdapter,
    private val viewHolder: AnchorAuditorListPopupDialog.AuditorListAdapter.AuditorViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = viewHolder.bindingAdapterPosition
        // The holder's position is read at click time; NO_POSITION means the row is no longer
        // bound to the list, so the click is ignored.
        if (position == RecyclerView.NO_POSITION) return
        LiveLogServer.instance.report(LiveLogEvent.LiveAudiencesPopClickUser)
        LiveLogServer.instance.logEvent(LiveLogEvent.LiveUserPop, BaseEventData())
        // The row is looked up in adapter.items by that position.
        MelriTiaDialog(
            binding.ivAvatar.context,
            null,
            LiveRoomMsgLinkDataUser(adapter.items[position])
        ).show()
    }

}
