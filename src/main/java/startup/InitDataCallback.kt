/*
 * Two log-only handlers: onSuccess logs the response's code and message, and onError logs the
 * failure.
 */
package startup

import app.common.LogBuffer
import com.pelrito.meet.network.BaseResponse

/** Answer of the home page's init-data report (the video SDKs this client supports); only logged. */
class InitDataCallback {
    fun onSuccess(response: Any?) {
        // A null response logs both fields as null, while a response of any other type than
        // BaseResponse throws ClassCastException.
        val body = response as BaseResponse<*>?
        LogBuffer.InstanceHolder.instance.logInfo("InitData", "submitInitData code: ${body?.code} msg: ${body?.msg}")
    }

    fun onError(t: Throwable) {
        LogBuffer.InstanceHolder.instance.logInfo("InitData", "submitInitData failed: $t")
    }
}
