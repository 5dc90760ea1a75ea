/*
 * Every error is written with its full stack trace as a warning under the RxError tag, and nothing
 * is rethrown.
 */
package errors

import android.util.Log
import app.common.LogBuffer
import io.reactivex.functions.Consumer

/** RxJava's handler for errors no subscriber can take: they are logged instead of ending the app. */
class ErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        LogBuffer.logWarning("RxError", Log.getStackTraceString(error))
    }
}
