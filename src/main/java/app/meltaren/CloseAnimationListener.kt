/*
 * When a close animation ends, finishes the popup's host activity and turns off its exit
 * transition, ignoring any exception that call throws.
 */
package app.meltaren

import android.view.animation.Animation
import app.common.AnimationUtil

class  CloseAnimationListener(private val rechargeActivity: RechargePopup) : AnimationUtil.AnimationListenerAdapter() {
    override fun onAnimationEnd(animation: Animation) {
            rechargeActivity.mAty.finish()
            try {
                rechargeActivity.mAty.overridePendingTransition(0, 0)
            } catch (e: Exception) {
            }
        }
}
