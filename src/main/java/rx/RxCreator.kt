/*
 * Holds app-wide hooks. errorHandler reads and writes RxJava's global handler directly, while the
 * provider fields are plain Any slots that stay null until set.
 */
package rx

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/** What App installs at start: RxJava's error handler, and the providers it registers. */
object RxCreator {
    var errorHandler: Consumer<in Throwable>?
        get() = RxJavaPlugins.getErrorHandler()
        set(value) = RxJavaPlugins.setErrorHandler(value)

    var traceProvider: Any? = null
    var reportProvider: Any? = null
    var purchaseProvider: Any? = null
    var networkProvider: Any? = null
    var deviceProvider: Any? = null
}
