/*
 * A ConstraintLayout that takes every touch event for itself while its comboLayout is visible, so
 * its children get none. Interception claims each event and onTouchEvent consumes it. When
 * comboLayout is null or not visible, both methods fall back to the default handling.
 */
package com.pelrito.meet.biz.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelrito.meet.biz.live.popup.giftpanel.ComboLayout
import app.common.LogBuffer

class IntercepterEventConstraintLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Assigned by the caller; leaving it null turns the blocking off.
     */
    var comboLayout: ComboLayout? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        LogBuffer.instance.logDebug("IntercepterEventConstraintLayout","ev=${ev}")
        comboLayout?.let {
            if (it.visibility == View.VISIBLE) {
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        comboLayout?.let {
            if (comboLayout?.visibility == View.VISIBLE) {
                return true
            }
        }
        return super.onTouchEvent(ev)
    }

}
