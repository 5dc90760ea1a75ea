/*
 * Dismisses the float window held by the shared WelroRoHolder instance; posted by
 * closeOnCallActivity.
 */
package app.call.event

import app.welroro.WelroRoHolder

/**
 * 如果存在通话悬浮窗，关闭掉
 */
class CloseOnCallRunnable : Runnable {
    override fun run() {
        val floatContainer = WelroRoHolder.InstanceHolder.instance
        floatContainer.dismissFloat()
    }
}
