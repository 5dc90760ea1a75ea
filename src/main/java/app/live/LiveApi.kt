/*
 * Wraps the live-room endpoints of LiveRoomApi in callback-style calls. Each Rx method gets a
 * LiveRoomApi service from RetrofitProvider.createService and builds a bearer header from
 * AccountManager. Where the endpoint takes a body, the method first serializes a request object or
 * a HashMap to JSON with the shared GsonHolder.gson. The chain runs the call on the io scheduler
 * and hands success or failure to BaseResponseHandler.onResponseBase or onError on the Android
 * main thread. Methods that return the Disposable let the caller cancel, while the rest drop it;
 * createFileService instead builds and caches its own Retrofit and calls it from a suspend
 * function.
 */
package app.live

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.account.AccountManager
import app.json.GsonHolder
import app.network2.BaseResponseHandler
import app.retrofit.RetrofitProvider
import com.pelrito.meet.biz.live.GetRtcTokenReq
import com.pelrito.meet.biz.live.LiveAdDataReg
import com.pelrito.meet.biz.live.LiveAskReportReq
import com.pelrito.meet.biz.live.LiveRankDataReq
import com.pelrito.meet.network.CreateOrderArgs
import com.pelrito.meet.network.UserDecoratorListReqArgs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit

/**
 * 直播间相关 API
 * 包含发送礼物、获取排行、头饰查询等功能。
 */
object LiveApi {

    /**
     * Puts id and receive into a LiveAskReportReq and posts it through blockUser. Both subscribe
     * handlers are empty, so the result is ignored. Because an onError lambda is supplied, even an
     * empty one, RxJava does not route a failure to its global handler as
     * OnErrorNotImplementedException. Nothing is returned, so the caller cannot cancel the call.
     */
    fun sendAskReport(id: Long?, receive: Boolean) {
        val req = LiveAskReportReq()
        req.id = id
        req.receive = receive
        val body = GsonHolder.gson.toJson(req)
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        // A missing token yields an empty header value rather than no header; a token abc becomes
        // "Bearer abc". Every method below builds the header the same way.
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        // subscribeOn(io) moves the network call off the main thread, and observeOn(mainThread)
        // makes the handlers run on the UI thread, so callbacks may touch views directly.
        service
            .blockUser(
                token,
                body.toRequestBody()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
            })
    }

    /**
     * Reuses the Retrofit stored in RetrofitProvider.retrofitCache under the file base URL, and
     * builds one only when that key is absent, so later calls skip the builder. The result of
     * getRoomStatus(str) is returned as Any? without conversion.
     */
    suspend fun createFileService(str: String): Any? {
        val cache = RetrofitProvider.retrofitCache
        var retrofit = cache["http://live/file/"]
        if (retrofit == null) {
            // The client comes from RetrofitProvider.clientFactory, and the !! throws if it has
            // not been set yet. The second baseUrl call repeats the same value, so the result is
            // the same.
            retrofit = Retrofit.Builder().baseUrl("http://live/file/")
                .client(RetrofitProvider.clientFactory!!.mainHttp())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://live/file/")
                .build()
            // The entry is stored under the same string used for the lookup above, which is what
            // lets the next call find it instead of building a new client.
            cache["http://live/file/"] = retrofit
        }
        return retrofit.create(LiveRoomApi::class.java)
            .getRoomStatus(str)
    }

    /**
     * Asks getOwnedDecorators about one user: userId is appended to userIdList. When decoratorType
     * is null, the field is not assigned and keeps whatever default UserDecoratorListReqArgs gives
     * it.
     */
    fun fetchUserDecorators(
            callback: BaseResponseHandler<*>?,
            decoratorType: Int?,
            userId: String
    ) {
        val req = UserDecoratorListReqArgs()
        req.userIdList.add(userId)

        if (null != decoratorType) {
            req.decoratorType = decoratorType
        }

        // toRequestBody() with no argument encodes the JSON as UTF-8 and attaches no media type.
        val body = GsonHolder.gson.toJson(req)
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        service
            .getOwnedDecorators(
                token,
                body.toRequestBody()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onResponseBase(it) },
                { callback?.onError(it) }
            )
    }

    /**
     * 创建订单。
     * @param args 创建订单参数
     * @param callback 创建订单回调
     */
    fun createOrder(args: CreateOrderArgs,
                    callback: BaseResponseHandler<*>?) {
        // args is serialized as-is, so its fields, as Gson names them, become the JSON keys.
        val body = GsonHolder.gson.toJson(args)
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        service
            .createOrder(
                token,
                body.toRequestBody()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onResponseBase(it) },
                { callback?.onError(it) }
            )
    }

    /**
     * Wraps ids in a map under configIds. Gson writes a LongArray as a JSON array, so ids 7 and 9
     * give {"configIds":[7,9]}. The body goes to reportUser, and as in sendAskReport both handlers
     * are empty and no Disposable is kept.
     */
    fun fetchConfigs(ids: LongArray) {
        val params = HashMap<String, Any>()
        params["configIds"] = ids
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        val body = GsonHolder.gson.toJson(params)
        service
            .reportUser(
                token,
                body.toRequestBody()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { }
            )
    }

    /**
     * 获取直播排行榜。
     * @param userId 主播用户ID
     * @param rankCycle 排行榜周期
     * @param page 页码
     * @param limit 每页限制数量
     * @param callback 排行榜回调
     */
    fun fetchLiveRank(
            userId: String, rankCycle: Int,
            page: Int, limit: Int, callback: BaseResponseHandler<*>?) {
        // Builds the same LiveRankDataReq as observeLiveRank, but sends it to getWeeklyRank and
        // does not return the Disposable.
        val args = LiveRankDataReq()
        args.liveRankCycle = rankCycle
        args.userId = userId
        args.page = page
        args.limit = limit
        val body = GsonHolder.gson.toJson(args)
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        service
            .getWeeklyRank(
                token,
                body.toRequestBody()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onResponseBase(it) },
                { callback?.onError(it) }
            )
    }

    /**
     * userId reaches getUserInfoExtra as a plain argument rather than a JSON body, and it may be
     * null. The returned Disposable lets the caller cancel the request.
     */
    fun fetchUserInfo(
            userId: String?,
            callback: BaseResponseHandler<*>?): Disposable {
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        return service
            .getUserInfoExtra(
                token,
                userId
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onResponseBase(it) },
                { callback?.onError(it) }
            )
    }

    /**
     * 按页获取排行榜。
     * @param userId 主播用户ID
     * @param page 页码
     * @param limit 每页限制数量
     * @param callback 排行榜回调
     */
    fun fetchRankPage(userId: String?, page: Int,
            limit: Int, callback: BaseResponseHandler<*>?) {
        // liveRankCycle is never assigned here, so it keeps LiveRankDataReq's default. Only
        // userId, page and limit vary, and the request goes to getContributeRank.
        val args = LiveRankDataReq()
        args.userId = userId
        args.page = page
        args.limit = limit
        val body = GsonHolder.gson.toJson(args)
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        service
            .getContributeRank(
                token,
                body.toRequestBody()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onResponseBase(it) },
                { callback?.onError(it) }
            )
    }

    @JvmStatic
    fun fetchUserInfos(mIds: List<*>?,
            callback: BaseResponseHandler<*>?): Disposable {
        val gson = GsonHolder.gson
        // The ids go into the body under userIds as given. Since the list is List<*>, Gson
        // serializes each element by its runtime type. The endpoint is getBroadcastStatus.
        val params: MutableMap<String, Any?> = HashMap()
        params["userIds"] = mIds
        val body = gson.toJson(params)
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        return service
            .getBroadcastStatus(
                token,
                body.toRequestBody()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onResponseBase(it) },
                { callback?.onError(it) }
            )
    }

    /**
     * channel is handed to getDorriDexRoom as a plain argument; this call sends no JSON body.
     */
    fun fetchInfo(channel: String?, callback: BaseResponseHandler<*>?) {
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        service
            .getDorriDexRoom(
                token,
                channel
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onResponseBase(it) },
                { callback?.onError(it) }
            )
    }

    /**
     * The reach infos (pendants, popups) of a scene, of one type ("2" the live room pendant, "3" the
     * account's). The Disposable is returned so the caller can cancel the request.
     */
    @JvmStatic
    fun fetchByType(scene: String?, type: String, callback: BaseResponseHandler<*>?): Disposable {
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        return service
            .getReachInfos(token, scene, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onResponseBase(it) },
                { callback?.onError(it) }
            )
    }

    /**
     * Uses the same endpoint and argument order as fetchChannelData. This variant is static for
     * Java callers and returns the Disposable.
     */
    @JvmStatic
    fun fetchChannelInfo(roomId: String?, type: String, callback: BaseResponseHandler<*>?): Disposable {
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        return service
            .getLiveRoomInfo(
                token,
                roomId,
                type
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onResponseBase(it) },
                { callback?.onError(it) }
            )
    }

    /**
     * apiVer fills the slot that fetchChannelInfo calls type, and the Disposable is dropped.
     */
    fun fetchChannelData(channelId: String, apiVer: String, callback: BaseResponseHandler<*>?) {
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        service
            .getLiveRoomInfo(
                token,
                channelId,
                apiVer
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onResponseBase(it) },
                { callback?.onError(it) }
            )
    }

    /** Obtain decoration list */
    fun fetchDecorators(userId: String?, onlyUsing: Boolean,
            types: List<*>?, callback: BaseResponseHandler<*>?) {
        // A map is used so optional keys can be left out. inUse appears only when onlyUsing is
        // true, and decoratorTypes only for a non-null, non-empty list. With userId "42",
        // onlyUsing true and types [1, 2], the body holds all three keys. With onlyUsing false and
        // an empty list, it holds userId alone. Key order follows the HashMap and is not fixed.
        val queryParams: MutableMap<String, Any?> = HashMap()
        queryParams["userId"] = userId
        if (onlyUsing) {
            queryParams["inUse"] = true
        }
        if (!types.isNullOrEmpty()) {
            queryParams["decoratorTypes"] = types
        }
        val body = GsonHolder.gson.toJson(queryParams)
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        service
            .getDecoratorList(
                token,
                body.toRequestBody()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onResponseBase(it) },
                { callback?.onError(it) }
            )
    }

    /** Get live rank */
    fun observeLiveRank(
            userId: String, rankCycle: Int,
            page: Int, limit: Int, callback: BaseResponseHandler<*>?
    ): Disposable {
        // Sets the same fields as fetchLiveRank, including liveRankCycle, but posts to
        // getAnchorContributeRank and returns the Disposable so the caller can dispose it.
        val args = LiveRankDataReq()
        args.liveRankCycle = rankCycle
        args.userId = userId
        args.page = page
        args.limit = limit
        val body = GsonHolder.gson.toJson(args)
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        return service
            .getAnchorContributeRank(
                token,
                body.toRequestBody()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onResponseBase(it) },
                { callback?.onError(it) }
            )
    }

    /**
     * 获取 RTC Token。
     * @param channelId 频道ID
     * @param type 类型
     * @param callback 获取Token回调
     */
    fun fetchRtcToken(channelId: String, type: Int, callback: BaseResponseHandler<*>?) {
        // channelId and type go into a GetRtcTokenReq body for getRtcToken; whatever comes back
        // reaches the caller only through callback.
        val args = GetRtcTokenReq()
        args.channelId = channelId
        args.type = type
        val body = GsonHolder.gson.toJson(args)
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        service
            .getRtcToken(
                token,
                body.toRequestBody()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onResponseBase(it) },
                { callback?.onError(it) }
            )
    }

    /**
     * Calls getRoomUsers with the literal arguments 1 and 3 ahead of channelId, so only the
     * channel changes between calls.
     */
    @JvmStatic
    fun fetchChannelStatus(channelId: String, callback: BaseResponseHandler<*>?) {
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        service
            .getRoomUsers(
                token,
                1,
                3,
                channelId
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onResponseBase(it) },
                { callback?.onError(it) }
            )
    }

    /**
     * Unlike the other methods, callback is non-null and is invoked without ?., so the response or
     * error is always passed to it.
     */
    fun getTreasure(id: Long, channelId: String, callback: BaseResponseHandler<*>) {
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        service
            .getTreasureInfo(token, id, channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback.onResponseBase(it) },
                { callback.onError(it) }
            )
    }

    /**
     * 提交广告数据。
     * @param args 广告数据对象
     * @param callback 提交广告回调
     */
    fun submitAdData(args: LiveAdDataReg, callback: BaseResponseHandler<*>?) {
        // The LiveAdDataReg is serialized whole and posted to getLiveAds.
        val body = GsonHolder.gson.toJson(args)
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        service
            .getLiveAds(
                token,
                body.toRequestBody()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onResponseBase(it) },
                { callback?.onError(it) }
            )
    }

    /**
     * Gson writes the ArrayList as a top-level JSON array with one element per entry: two items
     * give [{...},{...}], and an empty list sends []. The array is posted to sendGifts.
     */
    fun submitBatch(args: ArrayList<*>,
            callback: BaseResponseHandler<*>?) {
        val body = GsonHolder.gson.toJson(args)
        val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        service
            .sendGifts(
                token,
                body.toRequestBody()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onResponseBase(it) },
                { callback?.onError(it) }
            )
    }
}

/** One page (after pageId, limit users) of the audience of the room channelId. */
fun requestLiveAudiences(channelId: String, pageId: String?, limit: Int, callback: BaseResponseHandler<*>?) {
    // This is a top-level function outside LiveApi, so Kotlin callers use it without the object
    // prefix. pageId may be null and is passed straight to getRoomAudiences together with limit
    // and channelId.
    val service = RetrofitProvider.createService("https://live.app.example", "HOST", LiveRoomApi::class.java)
    val token = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
    service
        .getRoomAudiences(token, pageId, limit, channelId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { callback?.onResponseBase(it) },
            { callback?.onError(it) }
        )
}
