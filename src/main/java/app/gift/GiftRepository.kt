/*
 * Serves gift lists and gift tabs, cache first, then from the network. Gift lists are cached in
 * shared preferences under "live_gift_tab_" plus the tab name, and tabs under "live_gift_tab".
 * Network calls run on the RxJava io scheduler and deliver on the main thread. Each successful
 * gift list response rewrites the cache and indexes items by giftCode in giftCache. requestGift
 * answers span-builder lookups by posting a ProfileGiftTask to the main-thread handler.
 */
package app.gift

import kotlin.jvm.internal.Ref
import android.os.Handler
import android.os.Looper
import app.account.AccountManager
import app.cache.LiveMsgSpanBuilder
import app.common.LogBuffer
import app.download.SharedPrefsProvider
import app.live.CallbackDispatcherTen
import app.live.LiveRoomApi
import app.live.ResponseErrorConsumer
import app.live.callbacks.ProfileGiftTask
import app.network2.BaseResponseHandler
import app.retrofit.RetrofitProvider
import com.google.gson.Gson
import com.pelrito.meet.biz.live.GiftTab
import com.pelrito.meet.biz.live.GiftTabResp
import com.pelrito.meet.biz.live.bean.GiftItemBean
import com.pelrito.meet.network.BaseResponse

object GiftRepository: androidx.lifecycle.ViewModel(), LiveMsgSpanBuilder.GiftLookup {
    /**
     * Bound to the main looper, so every posted task runs on the UI thread.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Filled only by fetchGifts' response handler, which runs on the main thread; a later item
     * with the same giftCode replaces the earlier one.
     */
    @JvmField
    val giftCache = HashMap<String, GiftItemBean>()
    //获取tab 分类
    interface GiftTabsCallback {
        fun onTabsReceived(tabs: List<GiftTab>, batchAmounts: List<Int>?)
    }
     //获取礼物数据
    interface GiftListCallback {
        fun onGiftsReceived( dList: ArrayList<GiftItemBean>)
    }

    @JvmStatic
    fun loadGifts(tabName: String?, gl: GiftListCallback?) {
        val sharedPreference = SharedPrefsProvider.getPreferences()
        val gifts = sharedPreference.getString(
            "live_gift_tab_" + tabName,
            ""
        )
        LogBuffer.Holder.instance.logDebug("LiveGiftModel", gifts)
        var retGifts = Gson().fromJson<ArrayList<GiftItemBean>>(
            gifts,
            GiftItemListToken().type
        )
        if (retGifts != null) {
            LogBuffer.Holder.instance.logDebug("LiveGiftModel", retGifts.toString())
        }
        // A non-empty cached list is delivered first. gl is force-unwrapped here, so a null
        // callback with cached data throws.
        if (retGifts == null || retGifts!!.isEmpty()) {
        } else {
            // 先回调缓存数据
            gl!!.onGiftsReceived(retGifts!!)
        }
        // The callback is passed on only when nothing was parsed. A cached list that is present,
        // even an empty one, refreshes the cache silently, so an empty cached list means the
        // caller receives nothing.
        if (retGifts == null) {
            fetchGifts(tabName, gl)
        } else {
            fetchGifts(tabName, null)
        }
    }

     //获取礼物数据
    @JvmStatic
    fun fetchGifts(tabName: String?, gl: GiftListCallback?) {
        val responseHandler: BaseResponseHandler<BaseResponse<ArrayList<GiftItemBean>>> =
            object : BaseResponseHandler<BaseResponse<ArrayList<GiftItemBean>>>() {
                override fun onResponse(baseResponse: BaseResponse<ArrayList<GiftItemBean>>?) {
                    super.onResponse(baseResponse)
                    // A null response ends here with no cache write and no callback.
                    if (baseResponse == null) {
                        return
                    }
                    val data = baseResponse.data
                    if (data != null) {
                        // The fresh list overwrites the cached JSON, so the next loadGifts for
                        // this tab returns it.
                        val json = Gson().toJson(data)
                        SharedPrefsProvider.getPreferences().edit()
                            .putString("live_gift_tab_" + tabName, json)
                            .apply()
                        // 获取数据组合成map
                        for (item in data) {
                            // Items without a giftCode are left out of giftCache but are still
                            // delivered to gl.
                            if (item.giftCode != null) {
                                giftCache[item.giftCode!!] = item
                            }
                        }
                        gl?.onGiftsReceived(data)
                    }
                }

                // Errors go only to the base handler; gl is never told, so callers get no callback
                // on failure.
                override fun onError(t: Throwable) {
                    super.onError(t)
                }
            }

        val api = app.dispatch.ServiceFactory.create(
            "https://api.example",
            "HOST",
            LiveRoomApi::class.java
        )
        // When no account is logged in, an empty Authorization value is sent instead of "Bearer
        // <token>".
        api
            .getGiftList(if (AccountManager.accountInfo != null) "Bearer " + AccountManager.accountInfo!!.token else "", null, tabName)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    CallbackDispatcherTen(1, responseHandler),
                    ResponseErrorConsumer(1, responseHandler),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
            )
    }
    //------------------------------LiveMsgSpanBuilder--------------------
    /**
     * Tabs and batch amounts: a cached copy ("live_gift_tab") is delivered at once; the server's
     * answer refreshes the cache and is delivered only when no tabs were delivered before
     * (GiftTabCallback).
     */
    @JvmStatic
    fun fetchTabs(callback: GiftTabsCallback?) {
        // Shared with GiftTabCallback so it can see which tabs were delivered from cache before
        // the server replies.
        val tabsResult = Ref.ObjectRef<List<GiftTab>>()
        val cached = SharedPrefsProvider.getPreferences().getString("live_gift_tab", "")
        // A missing or empty cached string skips parsing, leaving cachedResp null.
        val cachedResp = if (cached.isNullOrEmpty()) null else Gson().fromJson<GiftTabResp>(cached, GiftTabRespToken().type)
        val cachedTabs = cachedResp?.tags
        if (cachedTabs != null) {
            tabsResult.element = cachedTabs
            // Any non-null cached tag list is delivered, even an empty one, and its batchAmount
            // may be null.
            callback?.onTabsReceived(cachedTabs, cachedResp.batchAmount)
        }
        val handler = GiftTabCallback(tabsResult, callback)
        val api = RetrofitProvider.create("https://api.example", "HOST", "https://api.example", LiveRoomApi::class.java)
        api.getGiftTabs(if (AccountManager.accountInfo != null) "Bearer " + AccountManager.accountInfo!!.token else "")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response -> handler.onResponseBase(response) }, { t -> handler.onError(t) })
    }

    override fun requestGift(
        giftId: String,
        callback: LiveMsgSpanBuilder.DrawableReceiver
    ) {
        // With a zero delay the task is still queued, so it runs after the current main-thread
        // work rather than inside this call.
        mainHandler.postDelayed(
            ProfileGiftTask(
                giftId,
                callback
            ), 0
        )
    }
}
