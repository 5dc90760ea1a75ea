/*
 * A singleton PageTracker whose static wrappers let Java pages call enterPage and exitPage
 * directly; unlike EventReporter's tracker, it takes no lock.
 */
package app.analytics

/**
 * The one page tracker of pages that report their own entry and exit (web pages): entering a page
 * closes the one still open, exiting logs it with its duration.
 */
object PageTracker2 : PageTracker() {
    @JvmStatic
    fun trackEntry(entryType: EntryType, pageName: String) = enterPage(entryType, pageName)

    @JvmStatic
    fun trackExit(exitType: ExitType) = exitPage(exitType)
}
