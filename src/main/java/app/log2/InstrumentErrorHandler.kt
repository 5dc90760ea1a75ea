/*
 * Bundles a FeatureManager completion callback, an error consumer for reactive streams and a
 * string adapter.
 */
package app.log2

import android.util.Log
import app.jsbridge.JsBridgeService
import app.common.LogBuffer.Logger2
import functions.CallAdapterFactory
import io.reactivex.exceptions.UndeliverableException as ReactiveException
import io.reactivex.functions.Consumer
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import com.pelrito.meet.App

class InstrumentErrorHandler : FeatureManager.Callback, Consumer<Throwable>,
    CallAdapterFactory<String, String> {
    companion object {
        @JvmStatic
        fun alertName(alert_level: Int): String {
            // Codes 1 to 3 map to fixed labels, and any other code yields the literal string
            // "null" rather than a null reference.
            return when (alert_level.toInt()) {
                1 -> {
                    "ACCEPT"
                }

                2 -> {
                    "FATAL_ALERT"
                }

                3 -> {
                    "CHOOSE_MY_LAST_PROTOCOL"
                }

                else -> {
                    "null"
                }
            }
        }
    }

    override fun onCompleted(enabled: Boolean) {
        InstrumentManager.b(enabled)
    }

    override fun accept(t: Throwable) {
        val activityStack = App.activityStack
        Logger2.d("log2", Log.getStackTraceString(t))
        // UndeliverableException, imported as ReactiveException, is only logged. Every other
        // throwable goes to the current thread's uncaught exception handler, and if the thread has
        // no handler it ends after logging.
        if (t is ReactiveException) {
            // ignored
        } else {
            // hand it to the thread's uncaught exception handler
            val currentThread = Thread.currentThread()
            currentThread.also {
                val handler = it.uncaughtExceptionHandler
                handler?.uncaughtException(it, t)
            }
        }
    }

    /**
     * Returns src unchanged.
     */
    override fun apply(src: String): String {
        src.let {
            val logHandler = JsBridgeService.handler
            logHandler.javaClass
            return src
        }
    }
}
