/*
 * Kept only in memory, so it goes back to false whenever the process restarts.
 */
package app.promotion

/**
 * Whether the coins promotion dialog has been shown in this run of the app.
 */
object PromotionState {
    @JvmField
    var shown = false
}
