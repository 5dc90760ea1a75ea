/*
 * Does the same close step as CloseAnimationListener, plus an info line logged under the "log2"
 * tag after the host activity is finished. Exceptions from the transition call are swallowed.
 */
package app.meltaren

import android.view.animation.Animation
import app.common.AnimationUtil
import app.common.LogBuffer

class LoggingCloseAnimationListener(private val rechargeActivity: RechargePopup) : AnimationUtil.AnimationListenerAdapter() {
    override fun onAnimationEnd(animation: Animation?) {
            rechargeActivity.mAty.finish()

            LogBuffer.instance.logInfo("log2","最终关闭充值弹窗")
            try {
                rechargeActivity.mAty.overridePendingTransition(0, 0)
            } catch (e: Exception) {
            }
        }
}
