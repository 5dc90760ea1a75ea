/*
 * Handles clicks for several unrelated screens through one listener. The type code picks which
 * cast is applied to weakView and what runs. Codes 0 to 6 each map to one screen; any other code
 * treats weakView as a TabAdapter and reads the clicked view's tag as the tab index. Each type
 * must be paired with the matching object, or the cast fails when the click happens.
 */
package view.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gift.LuckyGiftDialog
import app.melritia.MedalsDetailDialog
import app.view.BaseListAdapter
import com.pelrito.meet.biz.block.mvp.BlockedListActivity
import com.pelrito.meet.biz.live.decorator.dress.DecoratorActivity
import com.pelrito.meet.biz.live.game.views.InputGameToolBarWidget
import com.pelrito.meet.biz.live.logger.GiftEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import app.image.setVisibleOrGone
import registration.RegistrationView
import wall.TabAdapter

class ClickListener(val weakView: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> (weakView as BlockedListActivity).finish()
            1 -> {
                val adapter = weakView as BaseListAdapter<*, *>
                val holder = v!!.tag as? RecyclerView.ViewHolder
                // The position is offset by the header count, so with two headers a holder at
                // layout position 5 reports item 3. A view whose tag is not a ViewHolder does
                // nothing.
                holder?.also { adapter.listener?.onItemClick(it.layoutPosition - adapter.headerViews.size()) }
            }
            2 -> {
                val activty = weakView as DecoratorActivity
                val player = activty.manager
                // Resets the manager's playback state (drawable, enter view, current item and play
                // counter) before the clicked view is hidden.
                player.svgaViewRef?.get()?.setImageDrawable(null)
                player.enterItemViewRef?.get()?.reset()
                player.currentItem = null
                player.playingCount.set(0)
                v!!.setVisibleOrGone(false)
                activty.svgaPlayer?.g()
            }
            3 -> (weakView as InputGameToolBarWidget).onGameWidgetClickListener?.onClick()
            4 -> (weakView as MedalsDetailDialog).dismiss()
            5 -> {
                val dialog = weakView as LuckyGiftDialog
                val content = dialog.askGift.contentObj
                // Without ask content, nothing is logged or sent and the dialog stays open.
                if (content != null) {
                    GiftEventLog(
                        content.gift!!.giftCode!!,
                        content.amount,
                        "lucky"
                    ).run {
                        LiveLogServer.instance.logEvent(LiveLogEvent.AskWindowSendButton, this)
                    }
                    // The gift is sent after the log event; then onSend runs and the dialog
                    // closes.
                    dialog.sendGift(content.gift, content.amount, dialog.askGift.fromUserId, dialog.askGift.channelId, dialog.askGift.contentObj?.triggerType)
                    dialog.onSend?.invoke()
                    dialog.dismiss()
                }
            }
            6 -> {
                val rw = weakView as RegistrationView
                // Switches the selection flags, then gives the adapter femaleAvatars and refreshes
                // the whole list.
                rw.binding.backButton.setSelected(false)
                rw.binding.femaleButton.setSelected(true)
                rw.mAdapter.avatars = rw.femaleAvatars
                rw.mAdapter.notifyDataSetChanged()
            }
            else -> {
                val tabA = weakView as TabAdapter
                (v!!.tag as Int?)?.let {
                    tabA.selectedIndex = it
                    tabA.adapter?.notifyDataSetChanged()
                    tabA.onTabSelected?.invoke(tabA.selectedIndex)
                }
            }
        }
    }
}
