/*
 * The kinds of exit passed to EventReporter.reportExit and on to PageTracker.
 */
package app.analytics

/** How the user left a page, as the page-view log records it. */
enum class ExitType {
    Back, Next, Pause, Stop, Unknown
}
