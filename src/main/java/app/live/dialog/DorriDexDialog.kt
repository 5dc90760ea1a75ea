/*
 * Shows a paid call offer for a room found in search, showing the current user's and the
 * broadcaster's avatars and the details of the room's call ticket. onCreate always loads both
 * avatars and lets a tap on the outside view dismiss the dialog. When callTicket is null it
 * returns at that point, so the gift views keep their layout defaults, the call button gets no
 * listener and no log event is sent. Otherwise it fills in the ticket's icons, name, price and
 * duration, wires the call button and reports a log event each time the dialog is created.
 */
package app.live.dialog

import app.account.AccountManager
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import app.common.DisplayUtils
import strings.StringResources

class DorriDexDialog(
    context: Context,
    val roomInfo: SearchLiveRoomItem
) : Dialog(context, R.style.RBDS) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_metulive_live_gift_call)
        findViewById<ImageView>(R.id.iv_user_avatar)!!.also {
            DisplayUtils.loadUserAvatar(it, AccountManager.accountInfo?.userInfo)
        }
        findViewById<ImageView>(R.id.iv_broadcast_avatar)!!.also {
            DisplayUtils.loadUserAvatar(it, roomInfo.broadcasterInfo)
        }
        findViewById<View>(R.id.v_outside)!!.setOnClickListener { dismiss() }
        // Everything below needs the ticket, so a room without one shows only the avatars and the
        // outside-tap dismiss.
        val gift = roomInfo.callTicket ?: return
        findViewById<ImageView>(R.id.iv_gift)!!.also {
            DisplayUtils.loadImage(it, gift.icon)
        }
        findViewById<ImageView>(R.id.iv_gift_small)!!.also {
            DisplayUtils.loadImage(it, gift.icon)
        }
        findViewById<TextView>(R.id.tv_gift_name)!!.text = gift.itemName
        findViewById<TextView>(R.id.tv_gift_price)!!.text = gift.price
        // The same formatted duration goes to both the duration label and the description, so the
        // two always match.
        val minuteText = DisplayUtils.formatCallDuration(gift.callDuration)
        findViewById<TextView>(R.id.tv_call_duration)!!.text = minuteText
        findViewById<TextView>(R.id.tv_call_desc)!!.also {
            // The format arguments are the formatted duration, then userUnitPrice, in that order;
            // a resource with more placeholders than these two makes format throw.
            val text = StringResources.getString("call_gift_desc")
                .format(minuteText, gift.userUnitPrice)
            it.text = text
        }
        // The call button asks the broadcaster for the gift call (GiftClickListener kind 5), which
        // also closes the dialog.
        findViewById<View>(R.id.btn_call)!!.setOnClickListener(app.gift3.GiftClickListener(this, 5))
        // Reached only when a ticket exists, so the event counts only dialogs that showed gift
        // details.
        LiveLogServer.instance
            .reportEvent(LiveLogEvent.DorriDexPayDialog)
    }
}
