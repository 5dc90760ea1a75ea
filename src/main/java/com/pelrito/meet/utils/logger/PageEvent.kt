/*
 * Tracks one page visit. Creation time marks the start, and motions, entry and exit types and
 * duration are filled in later by callers.
 */
package com.pelrito.meet.utils.logger

import app.analytics.EntryType
import app.analytics.ExitType
import androidx.annotation.Keep

@Keep
class PageEvent {
    var pageName: String? = null
    var pageNameExt: String? = null
    var entryType: EntryType = EntryType.New
    var exitType: ExitType = ExitType.Next
    var motionRecord: ArrayList<Motion> = ArrayList()
    /**
     * The -1 default is never observed, because init overwrites it with the creation time.
     */
    var startTime: Long = -1
    /**
     * Stays -1 until a caller assigns the measured duration.
     */
    var during: Long = -1

    init {
        startTime = System.currentTimeMillis()
    }

}
