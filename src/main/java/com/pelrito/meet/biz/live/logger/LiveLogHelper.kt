/*
 * Static entry points that hand event and trace payloads to LiveLogServer.instance. logRecharge
 * keeps one process-wide current id, so the steps of a recharge flow share that id until the next
 * "start" step.
 */
package com.pelrito.meet.biz.live.logger

import android.text.TextUtils
import androidx.annotation.Keep
import java.util.UUID

object LiveLogHelper {
    /**
     * Null until the first "start" step.
     */
    private var sCurrentLogId: String? = null

    /** The current recharge flow's id; a purchase carries it so its results match the flow. */
    @JvmStatic
    val currentLogId: String?
        get() = sCurrentLogId
    @JvmStatic
    fun log(event: LiveLogEvent, data: Any?) {
        LiveLogServer.instance.logEvent(event, data)
    }

    @JvmStatic
    fun logTrace(type: LiveLogEvent2, data: LiveTraceLog) {
        // Unpacks the LiveLogEvent2 fields into the server call, with the literals "event" and
        // false.
        LiveLogServer.instance.logTraceEvent(type.log_type, type.subtype, "event", false, data, null, type.event_type, type.event_name)
    }
    @JvmStatic
    fun logRecharge(data: Any?, step: String?, logId: String?) {
        if (TextUtils.equals("start", step)) {
            sCurrentLogId = UUID.randomUUID().toString()
        }
        // Example: ("start", null) creates id U and logs U; ("pay", null) then logs U; ("pay",
        // "abc") logs "abc" and leaves U unchanged. ("start", "abc") still replaces U but logs
        // "abc".
        var id: String? = logId;
        if (TextUtils.isEmpty(logId)) id = sCurrentLogId
        log(LiveLogEvent.RechargeProcess, RechargeData(id, step, data))
    }

    @Keep
    open class RechargeData(@JvmField var rechargeLogId: String?, @JvmField var step: String?, @JvmField var info: Any?)
}
