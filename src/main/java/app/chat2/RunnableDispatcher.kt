/*
 * Defers one of three UI actions into a Runnable. what selects the action, and target and arg
 * carry its inputs, typed differently per branch: 0 opens a RongIM private chat, 1 sets a chat
 * bubble background, and any other value launches VideoPlayerActivity.
 */
package app.chat2

import android.app.Activity
import android.content.Intent
import app.bubble.BubbleType
import app.bubble.NineDrawableTool
import app.config.CallbackAdapter
import app.live.askgift.ChatMessageHolder
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.liv.video.mvp.VideoPlayerActivity
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import io.rong.imkit.RongIM
import kotlin.jvm.internal.Ref

class RunnableDispatcher(private val what: Int, private val target: Any?, private val arg: Any) : Runnable {

    override fun run() {
        when (what) {
            0 -> {
                val activity2 = target as Activity
                val info = arg as UserInfo
                RongIM.getInstance().startPrivateChat(activity2, info.userId, info.nickname)
            }
            1 -> {
                val data = target as DecoratorItem?
                val holder2 = arg as ChatMessageHolder
                // With a decorator item the bubble is loaded from its sourceUrl through a
                // CallbackAdapter. A null item falls back to the bundled default drawable.
                if (data != null) {
                    NineDrawableTool.loadChatBubbleNineDrawable(holder2.itemView.context, CallbackAdapter(holder2, 2), BubbleType.COMMENT_BUBBLE, data.sourceUrl)
                } else {
                    holder2.binding.bubbleView.setBackground(holder2.itemView.context.getDrawable(R.drawable.metu_room_chat_pop_bg_0))
                }
            }
            else -> {
                val jsRequest = target as JSRequest
                val videoUrl = arg as Ref.ObjectRef<String>
                val activity = jsRequest.activity!!
                val intent = Intent(activity, VideoPlayerActivity::class.java)
                // The URL is read from the ref's element when run executes, so it reflects
                // whatever was stored there after construction.
                intent.putExtra("videoUrl", videoUrl.element)
                activity.startActivity(intent)
            }
        }
    }

}
