/*
 * Builds one chat message from a string template and wraps it in a package of its own.
 */
package app.download

import android.text.Html
import com.pelrito.meet.biz.live.LiveRoomCallInfoChatMessageExtra
import com.pelrito.meet.biz.live.LiveRoomChatMessage
import com.pelrito.meet.biz.live.LiveRoomChatMessagePkg
import strings.StringResources

/** Chat messages the app adds to a room's chat itself. */
object LiveChatMessageFactory {
    /**
     * The charge notice of a private call from the room: the broadcaster's price per minute, as a
     * call-info message (type 115, charge kind).
     */
    @JvmStatic
    fun createChargeMessage(unitPrice: Int?, channelId: String?): LiveRoomChatMessagePkg {
        // Placeholders are filled by plain replacement: with unitPrice 30, "{unitPrice}" becomes
        // "30", and a null price shows as "0".
        val tips = StringResources.getString("unit_charge_tips")
            .replace("{color}", "#FFCA28")
            .replace("{unitPrice}", (unitPrice ?: 0).toString())
        val message = LiveRoomChatMessage<Any>().also {
            it.messageType = 115
            it.channelId = channelId
            // The template is parsed as HTML and turned back into plain text, so the color markup
            // does not survive in content.
            it.content = Html.fromHtml(tips, Html.FROM_HTML_MODE_LEGACY).toString()
            it.callInfo = LiveRoomCallInfoChatMessageExtra(LiveRoomCallInfoChatMessageExtra.TYPE_USER_CHARGE_MSG)
        }
        return LiveRoomChatMessagePkg().apply { this.message = mutableListOf(message) }
    }
}
