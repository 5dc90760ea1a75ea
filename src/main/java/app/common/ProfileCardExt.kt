/*
 * Most functions here are thin top-level forwards to DisplayUtils. logEvent turns a request's
 * Result into a LiveTraceLog and reports it through LiveLogServer with the event's type fields.
 */
package app.common

import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveTraceLog
import com.pelrito.meet.network.BaseResponse

// Short forms of DisplayUtils and the trace log, as the user card and the decoration screens
// call them.

/** True for a BaseResponse with code 0. */
fun isSuccess(response: Any?): Boolean = DisplayUtils.isSuccess(response)

/** The level badge drawable of [level], or null when the level has none. */
fun levelIcon(level: Int?): Int? = DisplayUtils.getLevelResId(level)

/** Plays the SVGA effect at [url] in [view], showing [thumbUrl] until it is ready. */
fun loadSvga(view: SVGAImageView?, url: String?, thumbUrl: String?) = DisplayUtils.loadSvga(view, url, thumbUrl)

/**
 * Sends the trace event of one request: OK with the server's message when the request came back
 * with code 0, else the failure's code (-104 for a network error, the response code otherwise).
 */
fun logEvent(event: LiveLogEvent2, result: Result<*>) {
    // Null both when the request failed and when it succeeded with something that isn't a
    // BaseResponse.
    val response = result.getOrNull() as? BaseResponse<*>
    // Failure is checked first because a failed Result also gives a null response.
    val log = when {
        result.isFailure -> LiveTraceLog.LiveTraceLogFactory.createWithCode(
            LiveTraceLog.ERROR_CODE_COMMON_FAIL, result.exceptionOrNull()?.message
        )
        // A successful call that returned null or a non-BaseResponse value is reported with the
        // response-null code and no message.
        response == null -> LiveTraceLog.LiveTraceLogFactory.createWithCode(LiveTraceLog.ERROR_CODE_RESPONSE_NULL, null)
        response.code == 0 -> LiveTraceLog.LiveTraceLogFactory.createOkWithMsg(response.msg)
        else -> LiveTraceLog.LiveTraceLogFactory.createWithCode(response.code, response.msg)
    }
    // Every outcome is reported with the same "event" label and false flag; only the built log
    // differs.
    LiveLogServer.report(event.log_type, event.subtype, "event", false, log, null, event.event_type, event.event_name)
}
