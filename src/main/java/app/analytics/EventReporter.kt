/*
 * Funnels all screens into one private PageTracker and locks on it for each call, so an entry and
 * an exit never interleave inside the tracker. report is only another name for reportEntry.
 */
package app.analytics

/**
 * The page-view log of the screens: a screen reports when it is shown ([reportEntry]) and when
 * it is left ([reportExit]); one PageTracker turns each pair into a page-view event.
 */
object EventReporter {

    private val tracker = PageTracker()

    @JvmStatic
    fun reportEntry(type: EntryType, pageName: String) {
        synchronized(tracker) { tracker.enterPage(type, pageName) }
    }

    @JvmStatic
    fun report(type: EntryType, pageName: String) = reportEntry(type, pageName)

    @JvmStatic
    fun reportExit(type: ExitType) {
        synchronized(tracker) { tracker.exitPage(type) }
    }
}
