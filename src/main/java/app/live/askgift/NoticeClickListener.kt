/*
 * Sends the text of the currently playing notice to the layer's float item click callback when the
 * notice bar is tapped. The notice item is read from the Ref at click time.
 */
package app.live.askgift

import android.view.View
import com.pelrito.meet.biz.live.chatpad.RoomChatPadLayerView
import kotlin.jvm.internal.Ref
import app.live.notice.NoticeItemView

/**
 * 点击通知条时，把正在播放的通知文本交给浮层的点击回调。
 */
internal class NoticeClickListener(
        private val noticeItemRef: Ref.ObjectRef<NoticeItemView?>,
        private val layerView: RoomChatPadLayerView
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Does nothing unless the playing tag exists and its text is non-empty.
        if ((noticeItemRef.element as NoticeItemView).playingTag != null
                && !(noticeItemRef.element as NoticeItemView).playingTag!!.text.isNullOrEmpty()) {
            layerView.onFloatItemClick?.onItemClick((noticeItemRef.element as NoticeItemView).playingTag!!.text!!)
        }
    }
}
