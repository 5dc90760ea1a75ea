/*
 * Orders either InstrumentData values by their own ordering (kind 0) or LiveOnFloatMessage values
 * by the win number of each message's first lucky win.
 */
package comparators

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.pelrito.meet.biz.live.LiveOnFloatMessage

class LuckWinComparator(val kind: Int) : java.util.Comparator<Any?> {

     override fun compare(leftValue: Any?, rightValue: Any?): Int {
        when (kind) {
            0 -> return (leftValue as InstrumentData).compareTo(rightValue as InstrumentData)
            else -> {
                // Higher win number of the first lucky win sorts first
                val leftOverlay = leftValue as LiveOnFloatMessage
                val rightOverlay = rightValue as LiveOnFloatMessage
                // Example: a left value of 5 and a right value of 8 give 3, placing the right one
                // first; each message needs a non-null, non-empty win list.
                return rightOverlay.contentObj!!.luckWinList!![0].winNumber!!.toInt() - leftOverlay.contentObj!!.luckWinList!![0].winNumber!!.toInt()
            }
        }
    }
}
