/*
 * Handles clicks on a global notice item by passing the playing tag's text to the chat pad's
 * onFloatItemClick. Nothing happens while no tag is set, while the text is null or empty, or while
 * no click callback is present.
 */
package app.live.room

import android.text.TextUtils
import android.view.View
import app.live.notice.GameNoticeItemView
import kotlin.jvm.internal.Ref
import com.pelrito.meet.biz.live.game.views.GameRoomChatPadLayerView

class NoticeItemClickListener(
    private val noticeItemView: Ref.ObjectRef<GameNoticeItemView>,
    private val roomView: GameRoomChatPadLayerView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The item is read through a Ref on each click, so the click acts on whatever item the Ref
        // holds at that moment.
        if ((noticeItemView.element as GameNoticeItemView).playingTag == null) {
            return
        }

        if (TextUtils.isEmpty((noticeItemView.element as GameNoticeItemView).playingTag!!.text)) {
            return
        }

        if (roomView.onFloatItemClick == null) {
            return
        }

        roomView.onFloatItemClick!!
            .onItemClick((noticeItemView.element as GameNoticeItemView).playingTag!!.text!!)
    }
}
