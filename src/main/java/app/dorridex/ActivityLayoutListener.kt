/*
 * Keeps the chat input above the soft keyboard: on each global layout it compares the visible
 * window bottom with the screen height, less any visible navigation bar. It then either shows the
 * input group offset by that gap or hides it, and sets the chat pad's bottom padding to match.
 */
package app.dorridex

import android.graphics.Rect
import android.view.ViewTreeObserver
import app.common.DisplayUtils
import app.download.NavigationBarHelper
import com.pelrito.meet.biz.live.call.gift.DorriDexActivity

/**
 * 监听界面变化，调整输入框位置
 */
class ActivityLayoutListener(val activity: DorriDexActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val currentVisibleHeight = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(currentVisibleHeight) //测出当前可见区域
        val screenHeight: Int = DisplayUtils.getDisplayMetrics(activity).heightPixels
        val diff = (screenHeight - currentVisibleHeight.bottom
                - NavigationBarHelper.getVisibleNavigationBarHeight(activity))
        // On a 2000 px screen the cutoff is 400 px; a visible bottom of 1200 with a 100 px bar
        // gives diff 700, so the keyboard counts as open.
        if (Math.abs(diff) > screenHeight / 5) { //如果屏幕高度的1/5，就认为软键盘被显示
            activity.groupInputPanel.value.setInputVisible(diff, true)
            val bottomMargin = (diff + activity.groupInputPanel.value.getInputGroup().height
                    + DisplayUtils.dpToPx(68f).toInt())
            activity.chatPad.setChatPadBottomPadding(bottomMargin)
        } else {
            activity.groupInputPanel.value.setInputVisible(0, false)
            activity.chatPad.setChatPadBottomPadding(DisplayUtils.dpToPx(68f).toInt())
        }
    }
}
