/*
 * Fetches a broadcaster's extra info for a user id from a remote document API. Each successful
 * result goes into an in-memory map keyed by user id, is written to the database on a background
 * thread, and is passed to an optional callback. fetchInfo builds a one-field JSON body,
 * subscribes on the IO executor and observes on the Android main thread. FetchCallback then
 * handles the response: it fills the map, starts a CachedInfoSaver and calls the callback, and on
 * error it hands the callback null.
 */
package app.cache2

import android.content.Context
import android.webkit.ValueCallback
import com.pelrito.meet.biz.detail.BroadcasterExtraInfo
import com.pelrito.meet.network.BaseResponse
import app.common.JsonUtil
import app.dispatch.ServiceFactory
import functions.RxFunctions
import http.RequestBodies
import app.live.CallbackDispatcherEight
import app.live.CallbackDispatcherTen
import app.network2.BaseResponseHandler
import observable.ObservableCreate
import observers.CallbackObserver
import plugins.RxCreator
import app.detail.presenter.DocumentApi
import schedulers.IoScheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * 主播扩展信息的缓存类
 * 通过接口获取主播扩展信息，并写入内存缓存和数据库
 */
class BroadcasterInfoRepository {
    /**
     * A Kotlin object is initialized on first access, so the shared repository is built the first
     * time instance is read; the constructor stays public.
     */
    object InstanceHolder {
        val instance = BroadcasterInfoRepository() // 利用静态内部类实现单例
    }

    /**
     * Keyed by userId; a later successful fetch for the same id replaces the earlier entry.
     */
    val infoCache = ConcurrentHashMap<String, BroadcasterExtraInfo>() // 创建一个Map来缓存BroadcasterExtraInfo对象

    // Get broadcaster info from server
    // ValueCallback是一个回调，泛型参数是BroadcasterExtraInfo对象
    fun fetchInfo(context: Context, userId: String, callback: ValueCallback<BroadcasterExtraInfo>?) {
        // Captures the context, callback, this repository and userId, so the response handler can
        // write the cache and database without further lookups.
        val fetchCallback = FetchCallback(context, callback, this, userId)

        // req
        val `object` = mapOf(Pair("userId", userId))
        // host + document
        val documentApi: DocumentApi = ServiceFactory.create("https://service.example", "HOST", "https://service.example", DocumentApi::class.java)
        // 获取数据远程调用
        val observable = documentApi.fetchDocumentLastValue(RequestBodies.createBody(JsonUtil.toJson(`object`)))
            .subscribeOn(IoScheduler.backgroundExecutor)
            .observeOn(AndroidSchedulers.mainThread())
        // Subscribing starts the request; the same FetchCallback is wrapped by both dispatcher
        // objects, and the last two arguments are the library's empty action and consumer.
        observable.subscribe(CallbackObserver(CallbackDispatcherEight(5, fetchCallback), CallbackDispatcherTen(6, fetchCallback), RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER))
    }

    /**
     * Handles the response of one fetchInfo call, using its userId as the key for both the map and
     * the database row.
     */
    class FetchCallback(
        private val context: Context,
        private val callback: ValueCallback<BroadcasterExtraInfo>?,
        private val repository: BroadcasterInfoRepository,
        private val userId: String
    ) : BaseResponseHandler<Any?>() {
        /**
         * Accepts a response whose code is 0; any other response is dropped
         * without calling callback.
         */
        override fun onResponse(o: Any?) {
            // Unchecked cast; a null response fails the check below, so the callback is not
            // called.
            val response = o as BaseResponse<BroadcasterExtraInfo>?

            if (response != null && response.code == 0) {
                // A code-0 response must carry data; !! throws before the cache, database or
                // callback are touched.
                val info: BroadcasterExtraInfo = response.data!!
                // Save to cache
                repository.infoCache[userId] = info
                // Save to db
                val emitter = CachedInfoSaver(this, context, userId, info)
                // The save runs on the IO executor and nothing observes it, so the callback below
                // fires without waiting for the write.
                RxCreator.create(ObservableCreate(emitter))
                    .subscribeOn(IoScheduler.backgroundExecutor)
                    .subscribe()

                // Callback
                callback?.onReceiveValue(info)
            }
        }

        /**
         * A request failure reaches the callback as null, so callers receive either the info or
         * null.
         */
        override fun onError(e: Throwable) {
            callback?.onReceiveValue(null)
        }
    }
}
