/*
 * Logs the fans-rank entrance tap, opens CharmingRankDialog for the same broadcaster and then
 * dismisses the audience sheet.
 */
package app.decorator3

import android.content.Context
import android.view.View
import com.pelrito.meet.biz.live.logger.BaseEventData
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer

class FansRankClickListener(
    private val context: Context,
    private val dialog: AnchorAuditorListPopupDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        LiveLogServer.instance.logEvent(LiveLogEvent.FansRankLiveEntrance, BaseEventData())
        CharmingRankDialog(context, dialog.broadcaster).show()
        dialog.dismiss()
    }
}
