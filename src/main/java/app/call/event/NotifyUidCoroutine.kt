/*
 * Reports the local RTC user ID to the server and logs the reply. run passes the ID and a response
 * handler to updateAgoraUid. updateAgoraUid serializes an UpdateAgoraUidArgs with Gson and posts
 * it through ApiService.removeUserMaxHash on the RxJava IO scheduler. ResponseConsumer and
 * ErrorConsumer hand the success or error back to that handler on the main thread. No coroutine
 * runs inside this class: the request is asynchronous only through RxJava.
 */
package app.call.event

import app.common.LogBuffer
import app.dispatch.ServiceFactory
import app.json.GsonHolder
import app.live.ErrorConsumer
import app.live.ResponseConsumer
import app.network2.ApiService
import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.network.UpdateAgoraUidArgs

class NotifyUidCoroutine(private val myUID: String) {
    fun run() {
        LogBuffer.debug("log2", "去上报服务器我的UID：${myUID}")

        // 联网上报自己声网UID
        updateAgoraUid(myUID, object : BaseResponseHandler<Any?>() {
            override fun onResponse(data: Any?) {
                // The cast is nullable, so a null payload gives a null response, which is still
                // passed to the base handler and logged as null.
                val response = data as BaseResponse<*>?
                super.onResponse(response)
                LogBuffer.debug("log2", "上报声网UID结果：${response?.data}")
            }
        })
    }

    private fun updateAgoraUid(uid: String, responseCallback: BaseResponseHandler<*>) {
        val remoteId = uid
        val updateAgoraUid = UpdateAgoraUidArgs()
        updateAgoraUid.agoraUid = remoteId
        val body = GsonHolder.get().toJson(updateAgoraUid)
        ServiceFactory.createService(
            "https://api.example", "HOST", "https://api.example", ApiService::class.java
        )
            .removeUserMaxHash(http.RequestBodies.create(body))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    ResponseConsumer(2, responseCallback),
                    ErrorConsumer(2, responseCallback),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
            )
    }
}
