/*
 * onResponse lets BaseResponseHandler handle the response first. It then stores the clock offset
 * only when the answer carries both timestamps.
 */
package app.common

import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.entity.ProofTimestampResult
import com.pelrito.meet.network.BaseResponse
import prefs.Prefs

/**
 * The answer to the launcher's proof-timestamp request: keeps the offset between the server's clock
 * and this device's as "PROOF_TIMESTAMP_DIFF", which ReceiveMessageListener adds to the local time
 * when it checks whether a message has expired.
 */
class ProofTimestampCallback : BaseResponseHandler<Any?>() {

    override fun onResponse(t: Any?) {
        super.onResponse(t)
        val result = (t as? BaseResponse<*>)?.data as? ProofTimestampResult ?: return
        val local = result.localTimestamp ?: return
        val system = result.systemTimestamp ?: return
        // Example: a system value of 1000500 and a local value of 1000000 store 500. A server
        // clock behind the device stores a negative difference.
        Prefs.putLong2(AppContextHolder.context, "PROOF_TIMESTAMP_DIFF", system - local)
    }
}
