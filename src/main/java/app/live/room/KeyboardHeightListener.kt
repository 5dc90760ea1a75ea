/*
 * Keeps GameRoomChatPadLayerView.pendingCount in step with the soft keyboard. While the keyboard
 * is visible, pendingCount holds the keyboard height minus the visible navigation bar plus 68 dp.
 * When it hides, pendingCount falls back to 68 dp and the recycler is animated up by that amount.
 */
package app.live.room

import android.content.Context
import app.common.KeyboardWatcher
import app.download.NavigationBarHelper
import com.pelrito.meet.biz.live.game.views.GameRoomChatPadLayerView
import com.pelrito.meet.widget.DpUtils

class KeyboardHeightListener(
    private val roomView: GameRoomChatPadLayerView,
    private val context: Context
) : KeyboardWatcher.KeyboardListener {

    override fun onVisibilityChanged(height: Int, oldHeight: Int, visible: Boolean) {
        if (visible) {
            // Skips the recompute when pendingCount already equals the reported height.
            if (roomView.pendingCount != height) {
                val navBarHeight = NavigationBarHelper.getVisibleNavigationBarHeight(context)
                val chatViewHeight = DpUtils.dp2px(context, 68.0f)
                // For example, height 900 px, a 120 px navigation bar and 68 dp = 204 px at 3x
                // density give 900 - 120 + 204 = 984.
                roomView.pendingCount = height - navBarHeight + chatViewHeight
            }
        } else {
            val newDelayPhase = DpUtils.dp2px(context, 68.0f)
            roomView.pendingCount = newDelayPhase
            // A negative translationY lifts the recycler 68 dp above its laid-out position.
            roomView.binding!!.recycler.animate().translationY(-newDelayPhase.toFloat())
        }
    }
}
