/*
 * Writes each line through the shared LogBuffer under the log2_CallTrace tag; for example, tag A
 * and channel c1 give "[A/c1] message". Null values print as null.
 */
package app.call.trace

import app.common.LogBuffer

/**
 * Trace lines of one incoming call's handling, each tagged with the call's tag and channel, so
 * the steps of a call can be followed in the log.
 */
class CallTracer {
    fun tag(callTag: String?, message: String, channelName: String?) {
        LogBuffer.Holder.instance.logInfo("log2_CallTrace", "[$callTag/$channelName] $message")
    }

    object Holder {
        @JvmField
        val instance = CallTracer()
    }
}
