/*
 * Turns a press on this layout into either a single click or a stream of repeated combo ticks, and
 * shows a timed panel with a countdown ring. A touch down starts a Timer whose background thread
 * posts ComboClickTask to the main-thread handler at a fixed interval, until up or cancel stops
 * it. The same handler also carries the auto-hide from show(), so show() clears any ticks still
 * queued.
 */
package com.pelrito.meet.biz.live.popup.giftpanel

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelrito.meet.biz.live.widget.CircleProgressView
import app.gift.ComboClickTask
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max

class ComboLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    var step: Int = 0
    var longPressTriggered = false
    var timer: Timer? = null

    var comboDelayListener: ComboDelayListener? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    var startDownProgress: CircleProgressView? = null

    companion object {
        public const val DELAY_STEP_COUNT = 0
    }

    /**
     * Down, up and cancel are consumed here and never reach children; any other action falls
     * through to the default dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                step = 0
                longPressTriggered = false
                startComboTimer(0)
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                step = 0
                timer?.cancel()
                return true
            }

            MotionEvent.ACTION_UP -> {
                if (!longPressTriggered) {
                    performClick()
                }
                step = 0
                timer?.cancel()
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    fun startComboTimer(threshold: Int) {
        timer?.cancel()
        timer = Timer()
        var delayMilli = 250F
        // the interval shrinks with every combo step
        for (i in 0..threshold) {
            // The loop runs threshold + 1 times: threshold 0 gives 200 ms and threshold 1 gives
            // 160 ms, while the 33 floor stops the interval at 3.3 ms, which toLong makes 3 ms.
            delayMilli = max(delayMilli * 8, 33F) / 10
        }
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                handler.post(ComboClickTask(this@ComboLayout, threshold))
            }
        }, delayMilli.toLong(), delayMilli.toLong())
    }

    interface ComboDelayListener {
        fun onDelay()
    }

    fun show() {
        visibility = View.VISIBLE

        // Clears the previous hide so that each call restarts the 3 s window.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            visibility = View.GONE
            comboDelayListener?.onDelay()
        }, 3000L)

        startDownProgress?.apply {
            visibility = View.VISIBLE
            startAngle = 270
            progressType = 0
            cap = Paint.Cap.ROUND
            setDuration(3000)
            setProgress()
        }
    }

}
