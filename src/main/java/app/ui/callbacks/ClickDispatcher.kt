/*
 * Handles view clicks with one listener class, where kind picks the action and target is cast to
 * the type that action needs.
 */
package app.ui.callbacks

import android.view.View

import com.brirotec.android.floatingview.JoyFloatingLayout
import com.pelrito.meet.biz.customerservice.info.FaqInfo

import router.Router
import app.videochat.VideoChatLayout
import app.evaluation2.EvaluationPresenter2
import app.notdisturb.SettingPage
import app.live.askgift.ChatMessageHolder

/**
 * view的click分发器
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(
        v: View
    ) {
        with(target) {
            when (kind) {
                0 -> {
                    JoyFloatingLayout.onViewClick(target as JoyFloatingLayout, v)
                }
                1 -> {
                    target as FaqInfo
                    // Opens the route with the FAQ entry's imageUrl as the url extra.
                    Router.getInstance().build("/user/example").withString("url", target.imageUrl).navigation()
                }
                2 -> {
                    target as VideoChatLayout
                    target.hideCountdown()
                }
                3 -> {
                    target as EvaluationPresenter2
                    target.updateOptionStates(false, true)
                }
                4 -> {
                    // Kind 4 ignores target, so any object works there.
                    Router.getInstance().build("/decorator/center").navigation()
                }
                5 -> {
                    target as SettingPage
                    target.presenter.onSettingClick()
                }
                else -> {
                    // Every kind outside 0 to 5 lands here, and a null callback makes the click do
                    // nothing.
                    target as ChatMessageHolder
                    target.callback?.onRoomEnterComplete()
                }
            }
        }
    }

}
