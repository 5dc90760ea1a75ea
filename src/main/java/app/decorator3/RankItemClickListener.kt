/*
 * Opens the user dialog for the rank row that was tapped.
 */
package app.decorator3

import android.view.View
import app.databinding.LiveContributeRankBinding
import app.melritia.MelriTiaDialog
import com.pelrito.meet.biz.live.LiveContributeRankData
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.logger.BaseEventData
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer

class RankItemClickListener(
    private val adapter: CharmingRankDialog.RankAdapter,
    private val viewHolder: CharmingRankDialog.RankAdapter.RankViewHolder,
    private val binding: LiveContributeRankBinding
) : View.OnClickListener {
    /**
     * The holder is kept instead of a position, so the lookup uses the row's position at click
     * time.
     */
    override fun onClick(v: View?) {
        // The event is logged before the lookup, so it is logged even when getItemOrNull gives
        // null and no dialog opens.
        LiveLogServer.instance.logEvent(LiveLogEvent.LiveUserPop, BaseEventData())
        (adapter.getItemOrNull(viewHolder.bindingAdapterPosition) as LiveContributeRankData?)?.let { data ->
            MelriTiaDialog(
                binding.ivAvatar.context,
                null,
                LiveRoomMsgLinkDataUser(data)
            ).show()
        }
    }
}
