/*
 * Casts the stored target to the type its kind expects and calls one method on it. Any kind other
 * than 2 or 3 does nothing when run.
 */
package com.facebook.appevents.cloudbridge

import app.calling.CallingPresenter
import com.pelrito.meet.biz.live.widget.BarrageContainerView

/**
 * A task posted to a handler or view, chosen by [kind]: 2 hangs up a call that the server
 * refused (target a CallingPresenter), 3 lets a barrage container play its next queued combo
 * (target a BarrageContainerView).
 */
class b_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // A target whose type does not match its kind throws ClassCastException when the task
            // runs.
            2 -> (target as CallingPresenter).hangupLocal()
            3 -> (target as BarrageContainerView).playNextCombo()
        }
    }
}
