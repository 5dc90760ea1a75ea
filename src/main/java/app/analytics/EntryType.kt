/*
 * The kinds of entry passed to EventReporter and on to PageTracker when a page is entered.
 */
package app.analytics

/** How the user came to a page, as the page-view log records it. */
enum class EntryType {
    New, Resume, Start
}
