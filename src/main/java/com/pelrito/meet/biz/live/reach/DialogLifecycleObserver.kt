/*
 * Ties one ReachDialogController to a lifecycle: each resume asks it to show its next dialog, each
 * pause drops its delayed tasks, and destroy tears it down. shownKeys acts as a per-activity count
 * of live observers, raised in onCreate and lowered in onDestroy. When that count reaches zero,
 * both the activity's count and its lastDismissTimes entry are removed. For example, with two
 * controllers on one activity the count goes 2, then 1, then the entry is removed.
 */
package com.pelrito.meet.biz.live.reach

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import reach.ReachDialogController

class DialogLifecycleObserver(private val controller: ReachDialogController) :
    DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        ReachDialogController.shownKeys[controller.activity] =
            ((ReachDialogController.shownKeys[controller.activity] as Int?) ?: 0) + 1
        // Seeded only when absent, so a later controller on the same activity keeps the time
        // already recorded.
        if (ReachDialogController.lastDismissTimes[controller.activity] == null) {
            ReachDialogController.lastDismissTimes[controller.activity] = -2000L
        }
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        controller.showNext()
    }

    override fun onPause(owner: LifecycleOwner) {
        controller.delayedTasks.clear()
    }

    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Pending tasks and subscriptions are dropped before the dialog is dismissed and released.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        controller.delayedTasks.clear()
        controller.disposables.dispose()
        controller.dialog?.also {
            if (it.isShowing) controller.dialog?.dismiss()
        }
        controller.dialog = null
        val shownTimes1 = (ReachDialogController.shownKeys[controller.activity] as Int?)?.minus(1)
        // A missing count leaves both maps untouched.
        if (shownTimes1 != null && shownTimes1 > 0) {
            ReachDialogController.shownKeys[controller.activity] = shownTimes1
        } else if (shownTimes1 != null) {
            ReachDialogController.shownKeys.remove(controller.activity)
            ReachDialogController.lastDismissTimes.remove(controller.activity)
        }
        // Removes itself so the owner no longer holds this observer or its controller.
        controller.lifecycleOwner.lifecycle.removeObserver(this)
    }
}
