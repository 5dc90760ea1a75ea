/*
 * Tracks one open page at a time. enterPage replaces any open page, and exitPage stamps the exit
 * type and duration, logs it as PageView and clears it.
 */
package app.analytics

import android.os.Bundle
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.PageEvent

open class PageTracker {
    var currentPage: PageEvent? = null

    fun exitPage(exitType: ExitType) {
        currentPage?.let {
            it.exitType = exitType
            // The duration is measured from the PageEvent's own startTime up to now.
            it.during = System.currentTimeMillis() - it.startTime
            LogServer.instance.logByType(EventType.PageView, it)
            val bundle = Bundle()
            bundle.putString("page_name", it.pageName)
            bundle.putString("type", EventType.PageView.typeName)
            currentPage = null
        }
    }

    fun enterPage(entryType: EntryType, pageName: String) {

        // A page that is still open is first closed with ExitType.Unknown, so it is logged before
        // the new page replaces it.
        currentPage?.let {
            exitPage(ExitType.Unknown)
            currentPage = null
        }

        currentPage = PageEvent().apply {
            this.entryType = entryType
            this.pageName = pageName
        }
    }
}
