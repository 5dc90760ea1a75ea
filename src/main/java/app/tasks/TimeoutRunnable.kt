/*
 * Only kind 1 has work; any other kind does nothing when run.
 */
package app.tasks

import app.dorridex.CallRtcHelper
import app.dorridex.DorriDexManager

/**
 * Timeouts of the gift call, picked by kind. Kind 1 runs 20 s after the channel was joined unless
 * the other side's first video frame removed it: a call still on (status 4) without that frame is
 * hung up with reason 4.
 */
class TimeoutRunnable(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Both checks read shared state when the timeout fires, so a call that ended or got
            // its frame meanwhile is left alone.
            1 -> if (DorriDexManager.callStatus == 4 && !CallRtcHelper.isRemoteFirstFrameShown) {
                CallRtcHelper.handUp(4, "remote_first_frame_timeout")
            }
        }
    }
}
