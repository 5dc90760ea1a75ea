/*
 * When an item's removal animation ends, passes that item to the container's animateItem.
 */
package app.callback

import android.animation.Animator
import app.lifecycle2.AnimatorEndListener
import com.pelrito.meet.biz.live.widget.BarrageContainerView

class BarrageRemoveListener(
    private val container: BarrageContainerView,
    private val item: BarrageItemView
) : AnimatorEndListener() {
    override fun onAnimationEnd(animation: Animator) {
        container.animateItem(item)
    }
}
