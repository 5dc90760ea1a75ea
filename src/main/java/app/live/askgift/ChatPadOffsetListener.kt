/*
 * Moves the chat pad's input container up when the soft keyboard shows, and back to a fixed 68 dp
 * lift when it hides. The current lift is stored in layerView.scrollCounter and applied as a
 * negative translationY animation.
 */
package app.live.askgift

import android.content.Context
import com.pelrito.meet.biz.live.chatpad.RoomChatPadLayerView
import com.pelrito.meet.widget.DpUtils
import app.common.KeyboardWatcher
import app.download.NavigationBarHelper

/**
 * 根据软键盘显示状态移动聊天输入框
 */
class ChatPadOffsetListener(
        private val layerView: RoomChatPadLayerView,
        private val context: Context
) : KeyboardWatcher.KeyboardListener {

    override fun onVisibilityChanged(keyboardHeight: Int, keyboardCounter: Int, isVisible: Boolean) {
        if (isVisible) {
            if (layerView.scrollCounter != keyboardCounter) {
                // Example: at 3x density, 204 + 800 keyboardCounter − 126 nav bar gives 878, so
                // the container animates to −878.
                layerView.scrollCounter = DpUtils.dp2px(context, 68f) + keyboardCounter - NavigationBarHelper.getVisibleNavigationBarHeight(context)
                layerView.binding.chatPadInputContainer.animate()
                        .translationY(-layerView.scrollCounter.toFloat())
            }
        } else {
            // 重置输入框位移
            layerView.scrollCounter = DpUtils.dp2px(context, 68f)
            layerView.binding.chatPadInputContainer.animate()
                    .translationY(-layerView.scrollCounter.toFloat())
        }
    }
}
