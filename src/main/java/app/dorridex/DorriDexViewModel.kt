/*
 * Holds screen state for one call. It copies the channel name from DorriDexManager when built,
 * keeps a room LiveData and several timestamps, and turns startTime into a rounded countdown of
 * the seconds left in a 30 s window.
 */
package app.dorridex

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelrito.meet.biz.live.LiveDorriDexRoom
import com.pelrito.meet.biz.live.LiveOnAskGiftMessagePkg
import java.math.BigDecimal
import java.math.RoundingMode

class DorriDexViewModel : ViewModel() {
    val roomLiveData = MutableLiveData<LiveDorriDexRoom>()
    var startTime = 0L
    var channelName: String? = null
    var askGiftMessage: LiveOnAskGiftMessagePkg? = null
    var pendingTimeMillis: Long? = null
    /** When the other side's first stream came (SystemClock.elapsedRealtime()); null before. */
    var remoteStartTime: Long? = null
    /** When the first timeout update of the call came (SystemClock.elapsedRealtime()); null before. */
    var callStartTime: Long? = null

    init {
        val manager = DorriDexManager
        // A snapshot taken at construction, so it does not follow later changes in the manager.
        channelName = manager.channelName
    }


    /**
     * startTime must come from SystemClock.elapsedRealtime(). For example, 12,400 ms elapsed
     * leaves 17,600 ms, which rounds half-up to 18. Past 30 s the result clamps to 0, and an unset
     * startTime also returns 0.
     */
    fun getRemainingSeconds(): Long {
        if (startTime <= 0L) return 0
        val startTimestamp = startTime
        val currentElapsedRealtime = SystemClock.elapsedRealtime()
        val totalTime = 30000L
        val elapsedTime = currentElapsedRealtime - startTimestamp
        val remainingTime = totalTime - elapsedTime
        val state = BigDecimal.valueOf(remainingTime.coerceAtLeast(0))
        val divisor = BigDecimal(1000)
        val quot = state.divide(divisor, RoundingMode.HALF_UP)
        return quot.toLong()
    }
}
