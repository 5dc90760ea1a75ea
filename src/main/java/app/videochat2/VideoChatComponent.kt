/*
 * presenter is a getter over view, so both names always return the one list created with the
 * component.
 */
package app.videochat2

import android.content.Context
import app.chat.TranslateMessageList

/**
 * The text chat shown over a video call: one message list, which is both the view placed in the
 * call layout and what messages are added to.
 */
class VideoChatComponent(context: Context) {
    val view = TranslateMessageList(context)

    val presenter: TranslateMessageList
        get() = view
}
