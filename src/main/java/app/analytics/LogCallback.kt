/*
 * Has only a success hook; callers that need to act on delivery implement it.
 */
package app.analytics

/** Told when the batch carrying its event has reached the log server. */
interface LogCallback {
    fun onSuccess()
}
