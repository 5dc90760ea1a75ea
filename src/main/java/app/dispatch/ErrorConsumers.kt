/*
 * Serves as an RxJava error consumer, so a failed stream's error is printed rather than left
 * unhandled.
 */
package app.dispatch

import io.reactivex.functions.Consumer

/** The error side of a fire-and-forget request ([kind] tells the caller): the error is only printed. */
class ErrorConsumers(private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
