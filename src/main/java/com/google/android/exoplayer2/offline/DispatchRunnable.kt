/*
 * Runs one of four actions on the stored target, chosen by kind. Kinds 0 and 1 call DownloadHelper
 * and PlayerControlView methods by reflection. Kind 2 marks a network error on the presenter and
 * dismisses its view as a TryAnotherDialog. Any other kind hides a ComboLayout and notifies its
 * delay listener.
 */
package com.google.android.exoplayer2.offline

import android.view.View
import com.google.android.exoplayer2.ui.PlayerControlView
import com.pelrito.meet.biz.live.popup.giftpanel.ComboLayout
import app.evaluation.AvatarSearchCallback
import app.evaluation.TryAnotherDialog

class DispatchRunnable
constructor(val target: Any,
            val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> DownloadHelper::class.java.getDeclaredMethod("lambda\$onMediaPrepared\$4").apply { isAccessible = true }.invoke(target as DownloadHelper)
            1 -> PlayerControlView::class.java.getDeclaredMethod("updateProgress").apply { isAccessible = true }.invoke(target as PlayerControlView)
            2 -> {
                val view = (target as AvatarSearchCallback)
                        .presenter
                // The flag is set before the dialog is dismissed.
                view.netError = true
                (view.view as TryAnotherDialog).dismiss()
            }
            else -> {
                val view = (target as ComboLayout)
                run {
                    view.visibility = View.GONE
                    // The listener is notified only after the view is hidden, and the call is
                    // skipped if no listener is set.
                    view.comboDelayListener?.onDelay()
                }
            }
        }
    }
}
