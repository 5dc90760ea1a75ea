/*
 * Runs one repeated long-press combo tick: it flags the long press, clicks the layout and raises
 * step, then restarts the combo timer once step / 10 passes mTempAdjust.
 */
package app.gift

import app.common.LogBuffer
import com.pelrito.meet.biz.live.popup.giftpanel.ComboLayout

class ComboClickTask(private val mComboLayout: ComboLayout, private val mTempAdjust: Int) : Runnable {

    override fun run() {
        mComboLayout.longPressTriggered = true
        mComboLayout.performClick()
        mComboLayout.step++
        if (mComboLayout.step / 10 > mTempAdjust) {
            LogBuffer.instance.warning("combo", "upgrade")
            mComboLayout.startComboTimer(mComboLayout.step / 10)
        }
    }
}
