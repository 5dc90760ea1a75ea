/*
 * Serves as a LiveData observer for two targets chosen by kind. The activity branch resumes every
 * panel, logs how long the remote session ran, and finishes the activity.
 */
package usercenter

import android.os.SystemClock
import androidx.lifecycle.Observer
import com.pelrito.meet.biz.live.DiamondAccount
import com.pelrito.meet.biz.live.call.gift.DorriDexActivity
import com.pelrito.meet.biz.live.logger.DorriDexDurationLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import app.gift.call.DorriDexPanel

// kind 0 updates the diamond balance of the user center, any other kind ends a gift call
class LiveDataObserver(val target: Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as UserCenterFragment
                // A null account throws at the setDiamond call, while a missing layout skips the
                // update.
                val account = value as DiamondAccount?
                fragment.layout?.setDiamond(account!!.availableDiamond)
            }
            else -> {
                val activity = target as DorriDexActivity
                val ended = value as Boolean?
                for (callPanel in activity.panelList.value as List<DorriDexPanel>) {
                    callPanel.onResume()
                }
                val requestTime = activity.viewModel.remoteStartTime
                // Whole seconds since remoteStartTime, truncated, so 90,500 ms elapsed gives 90.
                // With no start time it logs -1.
                val duration = if (requestTime != null) {
                    (SystemClock.elapsedRealtime() - requestTime) / 1000
                } else {
                    -1L
                }
                LiveLogServer.instance.report(LiveLogEvent.DorriDexEnd, DorriDexDurationLog(duration))
                activity.finish()
            }
        }
    }

}
