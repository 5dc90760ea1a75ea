/*
 * Ends one barrage play. The item's tag goes into the container's playingTags history, and the
 * container's onComboItemAnimListener gets the item's index in itemViews. The item then loses its
 * tag and is hidden, and a ComboQueueRunnable is posted to the container.
 */
package app.callback

import android.animation.Animator
import android.view.View
import app.common.LogBuffer.XLogger
import app.lifecycle2.AnimatorEndListener
import com.pelrito.meet.biz.live.widget.BarrageContainerView

/**
 * 弹幕项播放结束回调：记录已播放的标签（最多 10 个）、隐藏该项并向容器投递后续任务。
 */
class BarrageExitListener(
    private val container: BarrageContainerView,
    private val item: BarrageItemView
) : AnimatorEndListener() {
    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        XLogger.i("BarrageContainer", "play ended.")
        val tag = item.playingTag
        if (tag != null) {
            val ptags = container.playingTags
            // A tag already in the history is not added twice. Once the history passes 10 entries,
            // pop() is called to cut it back.
            if (!ptags.contains(tag)) {
                container.playingTags.add(tag)
                if (container.playingTags.size > 10) {
                    container.playingTags.pop()
                }
            }
            // The listener is told only when the item was playing a tag.
            container.onComboItemAnimListener?.onSelect(container.itemViews.indexOf(item))
        }
        item.playingTag = null
        item.visibility = View.INVISIBLE
        // The runnable is posted rather than run directly, so it runs after this animator callback
        // has returned.
        container.post(com.pelrito.meet.biz.live.widget.ComboQueueRunnable(container, 3))
    }
}
