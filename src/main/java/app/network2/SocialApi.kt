/*
 * Holds static request helpers for the social, wall, media, rank, gift, order and complaint calls.
 * Each helper turns its arguments into a JSON request body, either as a request object or a small
 * map serialised with gson or JsonUtil. The body is wrapped with http.RequestBodies.create and
 * handed to one endpoint of a service interface built by ServiceFactory. The resulting Observable
 * is subscribed on the io scheduler, observed on the main thread, and fed to a LambdaObserver that
 * routes values to the private onSuccess extension and errors to the handler's onError. The object
 * keeps no state of its own, and calls may come in any order. The one exception is getUserInfo,
 * which hands its Observable back to the caller unsubscribed.
 */
package app.network2

import android.annotation.SuppressLint
import android.text.TextUtils
import app.common.JsonUtil
import app.common.TokenCallback
import app.detail.presenter.DocumentApi
import app.dispatch.ServiceFactory
import app.gift2.GiftApi
import app.json.GsonHolder.gson
import app.valneza.WallApi
import com.pelrito.meet.biz.entity.SwitchBgParam
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.gift.GiftGiveRequest
import com.pelrito.meet.biz.im.friends.SpecialFollowRequest
import com.pelrito.meet.biz.registration.UpdateAvatarRequest
import com.pelrito.meet.biz.registration.UpdateMediaRequest
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.network.ComplainArgs
import com.pelrito.meet.network.CreateChanelArgs
import com.pelrito.meet.network.CreateOrderArgs
import com.pelrito.meet.network.FriendOptArgs
import com.pelrito.meet.network.GetRankListArgs
import com.pelrito.meet.network.RemoveBlockArgs

object SocialApi {

    /** Hands a response to the handler's session check and then to its onResponse. */
    @Suppress("UNCHECKED_CAST")
    private fun BaseResponseHandler<*>.onSuccess(response: Any?) =
        (this as BaseResponseHandler<Any?>).onResponseBase(response)

    // Each access builds a fresh service instance.
    private val gifApi: GiftApi get() = getService(GiftApi::class.java)
    /**
     * Most endpoints in this object go through ApiService. wallApi serves the user, media, anchor,
     * popular and avatar lists, documentApi serves only uploadMedias, and gifApi serves only
     * giveGift.
     */
    private val apiService: ApiService get() = getService(ApiService::class.java)
    private val wallApi: WallApi get() = getService(WallApi::class.java)
    private val documentApi: DocumentApi get() = getService(DocumentApi::class.java)
    /**
     * All four service getters share this one call, so every endpoint here is created against the
     * same base address and label. Changing either argument moves every request in the object at
     * once.
     */
    private inline fun <reified T> getService(service: Class<T>): T {
        return ServiceFactory.create(
            "https://app.host.example",
            "HOST",
            "https://app.host.example",
            service,
        )
    }
    /**
     * In the success lambda, the private onSuccess extension casts the handler to
     * BaseResponseHandler<Any?>. Because generics are erased, that cast checks nothing at runtime,
     * so the handler's declared type argument must match what this endpoint really returns.
     */
    @JvmStatic
    fun addSpecialFollow(
        userId: String?,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        // TextUtils.isEmpty is true for both null and "", so an empty id ends the call silently.
        // The handler gets neither onSuccess nor onError, and the !! on the next line can never
        // throw.
        if (TextUtils.isEmpty(userId)) return
        val request = SpecialFollowRequest(userId!!)
        // The request object is serialised with the shared gson instance, so its field names in
        // JSON follow that instance's configuration.
        val json = gson.toJson(request)
        // Every request follows the same shape: the JSON body is sent on the io scheduler, the
        // result comes back on the main thread, and it is subscribed with success and error
        // lambdas that both guard against a null handler.
        apiService.deleteDeviceMaxKey(http.RequestBodies.create(json))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * Sends exactly the same SpecialFollowRequest body as addSpecialFollow; the two methods differ
     * only in which ApiService endpoint they call.
     */
    @JvmStatic
    fun removeSpecialFollow(
        userId: String?,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        // Same guard as in addSpecialFollow: a null or empty id returns before any request is
        // built, and no callback fires.
        if (TextUtils.isEmpty(userId)) return
        val request = SpecialFollowRequest(userId!!)
        val json = gson.toJson(request)
        apiService.setStockMaximumHash(http.RequestBodies.create(json))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * Unlike the special-follow calls, followUserId is non-null and not checked for emptiness, so
     * an empty string is sent as is.
     */
    @JvmStatic
    fun followUser(
        followUserId: String,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        // Only followUserId is set on FriendOptArgs; any other field keeps whatever default
        // FriendOptArgs gives it.
        val args = FriendOptArgs().apply { this.followUserId = followUserId }
        val json = gson.toJson(args)
        // The LambdaObserver gets no-op completion and subscription callbacks. The handler
        // therefore hears only about an emitted value or an error, and a stream that completes
        // without a value calls neither method.
        apiService.removeMemoryMaxList(http.RequestBodies.create(json))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * The ids go out as one JSON array under the key "userIds". An empty array is still sent,
     * since nothing checks the size.
     */
    @JvmStatic
    fun getUsersByIds(
        userIds: Array<String>,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        val params = mapOf(
            "userIds" to userIds
        )
        // This body is built with JsonUtil rather than gson, so its serialisation rules are those
        // of JsonUtil.
        wallApi.addMaximumOrderItem(http.RequestBodies.create(JsonUtil.toJson(params)))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * The caller's UpdateMediaRequest is serialised whole with gson, with no check on its
     * contents.
     */
    @JvmStatic
    fun updateMedia(
        args: UpdateMediaRequest,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        apiService.fetchDiskRankList(http.RequestBodies.create(gson.toJson(args)))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * The list is wrapped as the value of "list", so the body is one JSON object holding the
     * array. It is sent to documentApi, the only use of that service here.
     */
    @JvmStatic
    fun uploadMedias(
        medias: ArrayList<*>,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        val params = mapOf(
            "list" to medias
        )
        // Serialised with JsonUtil, whereas submitMediaList wraps its list the same way but uses
        // gson.
        documentApi.fetchUserLastPrice(http.RequestBodies.create(JsonUtil.toJson(params)))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * Builds the same {"list": [...]} wrapper as uploadMedias, but sends it through
     * wallApi.fetchProductTopHash. getUserOssAvatars calls that same endpoint.
     */
    @JvmStatic
    fun submitMediaList(
        request: ArrayList<*>,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        val params = mapOf(
            "list" to request
        )
        wallApi.fetchProductTopHash(http.RequestBodies.create(gson.toJson(params)))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    @JvmStatic
    fun bindInviteCode(
        inviteCode: String,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        // fillType is fixed at 0 for every call from here. The invite code is passed through
        // unchecked, so an empty code still reaches the server.
        val params = mapOf(
            "fillType" to 0,
            "inviteCode" to inviteCode,
        )
        apiService.checkLinkLast(http.RequestBodies.create(gson.toJson(params)))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * Assembles a CreateChanelArgs from the call parameters. Two fields are set only when a value
     * matches exactly: matchGender and callCardType.
     */
    @JvmStatic
    fun createChanel(
        toUserId: String,
        function: Int,
        playType: Int,
        chatSource: Int,
        clientSessionId: String,
        free: Boolean?,
        filterGender: Int?,
        support: ArrayList<Int>?,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        // Several parameter names differ from the field names they fill. For example, playType
        // becomes callType and chatSource becomes callSource.
        val args = CreateChanelArgs().apply {
            this.toUserId = toUserId
            this.clientSessionId = clientSessionId
            callType = playType
            callSource = chatSource
            // playSupportType is always 0, whatever the caller passes.
            playSupportType = 0
            // free and support are nullable and copied straight in; nothing here replaces a null
            // with a default.
            this.isFree = free
            supportVideoSdks = support
        }
        // Only the gender filters 1 and 2 are sent
        if (filterGender?.equals(1) ?: false || filterGender?.equals(2) ?: false) args.matchGender = filterGender
        // The gender check above turns a null filterGender into false through ?: false. Here, only
        // function == 10 sets callCardType, to the same value 10. For example, function 3 leaves
        // callCardType at the default from CreateChanelArgs.
        if (function == 10) args.callCardType = 10
        // By this point, filterGender 0 or null leaves matchGender unset, while 1 or 2 copies it;
        // the gson output follows from that.
        val json = gson.toJson(args)
        apiService.setLinkFirstKey(http.RequestBodies.create(json))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * The path string is the only input; it is wrapped in UpdateAvatarRequest before serialising.
     */
    @JvmStatic
    fun updateAvatar(
        path: String,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        val updateAvatarRequest = UpdateAvatarRequest(path)
        apiService.getUserMaxKey(http.RequestBodies.create(gson.toJson(updateAvatarRequest)))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    @JvmStatic
    fun removeBlock(
        targetId: String,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        // targetId is written to the blockUserId field of RemoveBlockArgs; no other field is set.
        val json = gson.toJson(RemoveBlockArgs().apply { blockUserId = targetId })
        apiService.deleteMemorySecondTable(http.RequestBodies.create(json))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * SuppressLint("CheckResult") silences the Android lint warning about ignoring the value
     * returned by subscribe.
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun switchBackground(
        open: Boolean,
        responseHandler: TokenCallback?,
    ) {
        // The Boolean travels as an int: open = true sends 1 and open = false sends 0.
        val request = SwitchBgParam(if (open) 1 else 0)
        val json = gson.toJson(request)
        // The handler here is typed TokenCallback rather than BaseResponseHandler, but its success
        // and error calls are written the same way as in the other methods.
        apiService.searchCoinMinArray(http.RequestBodies.create(json))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * Builds the paged anchor-list request for wallApi.fetchDiagramRank from paging, filter, name
     * and sort inputs.
     */
    @JvmStatic
    fun getValneZa(
        pageSize: Int,
        pageNum: Int,
        isDigitalCall: Boolean,
        propertyFilter: String?,
        nickname: String?,
        sort: String?,
        responseHandler: BaseResponseHandler<*>?
    ) {
        // The anchor list request: its fields go out as one JSON object (null ones are left out).
        val request = linkedMapOf<String, Any?>(
            "pageNum" to pageNum, "isDigitalCall" to isDigitalCall, "nickName" to (if (nickname.isNullOrEmpty()) "" else nickname), "properties" to (if(propertyFilter.isNullOrEmpty()) null else propertyFilter), "pageSize" to pageSize, "sort" to sort
        )
        // linkedMapOf keeps insertion order, so the keys come out as pageNum, isDigitalCall,
        // nickName, properties, pageSize, sort. With nickname = null and propertyFilter = "",
        // nickName becomes "" and properties becomes null, while sort is passed through unchanged.
        val json = gson.toJson(request)
        wallApi.fetchDiagramRank(http.RequestBodies.create(json))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * The body is a single-key object {"userId": ...} built with JsonUtil. The id is not checked,
     * so an empty string is sent.
     */
    @JvmStatic
    fun fetchUserById(
        userId: String,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        val params = mapOf(
            "userId" to userId,
        )
        apiService.uploadMeminfoMinResult(http.RequestBodies.create(JsonUtil.toJson(params)))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * Sends the same {"userId": ...} body as fetchUserById, but to a different ApiService
     * endpoint.
     */
    @JvmStatic
    fun getUserRelation(
        userId: String,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        val params = mapOf(
            "userId" to userId,
        )
        apiService.addDiagramAverageHash(http.RequestBodies.create(JsonUtil.toJson(params)))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * Returns a typed Observable instead of taking a handler. The request is not subscribed here,
     * so nothing is sent until the caller subscribes.
     */
    @JvmStatic
    fun getUserInfo(
        userId: String,
    ): io.reactivex.Observable<BaseResponse<UserInfo>> {
        val params = mapOf(
            "userId" to userId,
        )
        // Only subscribeOn is applied, so results arrive on an io thread. A caller updating views
        // must add observeOn to the main thread itself.
        return apiService.uploadMoneyGroup(http.RequestBodies.create(JsonUtil.toJson(params)))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    @JvmStatic
    fun getRankList(responseHandler: BaseResponseHandler<*>?) {
        // getRankList, getHotRankList and getNewRankList all send an identical body built from
        // GetRankListArgs(50); they differ only in the endpoint.
        val request = GetRankListArgs(50)
        val json = gson.toJson(request)
        apiService.updateUserOrderMinArray(http.RequestBodies.create(json))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * Same body as getRankList; only the endpoint differs.
     */
    @JvmStatic
    fun getHotRankList(responseHandler: BaseResponseHandler<*>?) {
        val request = GetRankListArgs(50)
        val json = gson.toJson(request)
        apiService.listMeminfoLastRank(http.RequestBodies.create(json))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * Same body as getRankList; only the endpoint differs.
     */
    @JvmStatic
    fun getNewRankList(responseHandler: BaseResponseHandler<*>?) {
        val request = GetRankListArgs(50)
        val json = gson.toJson(request)
        apiService.searchDiagramAverageHash(http.RequestBodies.create(json))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * callback is non-null here, so the lambdas call it directly rather than through ?.; userId,
     * roomId and giftNum may be null and are passed through as is.
     */
    @JvmStatic
    fun giveGift(userId: String?, roomId: String?, giftCode: String, giftNum: Int?, callback: BaseResponseHandler<*>) {
        // The constructor order is userId, giftCode, roomId, giftNum, which differs from this
        // method's parameter order. Swapping roomId and giftCode when editing would silently send
        // the wrong values.
        val request = GiftGiveRequest(userId, giftCode, roomId, giftNum)
        val json = gson.toJson(request)
        gifApi.reportLastItem(http.RequestBodies.create(json))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { callback.onSuccess(it) },
                    { callback.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * The caller's CreateOrderArgs is serialised whole with gson and sent without any check.
     */
    @JvmStatic
    fun createOrder(
        args: CreateOrderArgs,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        val json = gson.toJson(args)
        apiService.updateGoodsLastJson(http.RequestBodies.create(json))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /** [complainUser] under the name the block menu calls it by. */
    @JvmStatic
    fun report(
        complainSub: String,
        complainCategory: String,
        broadcasterId: String,
        responseHandler: BaseResponseHandler<*>?,
    ) = complainUser(complainSub, complainCategory, broadcasterId, responseHandler)

    /**
     * Also reached through report, which forwards all four arguments unchanged.
     */
    @JvmStatic
    fun complainUser(
        complainSub: String,
        complainCategory: String,
        broadcasterId: String,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        // Each parameter fills the ComplainArgs field of the same name; there is no other mapping
        // or validation.
        val request = ComplainArgs().apply {
            this.broadcasterId = broadcasterId
            this.complainCategory = complainCategory
            this.complainSub = complainSub
        }
        val json = gson.toJson(request)
        apiService.deleteGameMaximumRank(http.RequestBodies.create(json))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /**
     * One page of the popular wall: limit is the number of anchors wanted, page the page number;
     * tag, category and region pick the wall tab. The answer is a list of AnchorPopular.
     */
    @JvmStatic
    fun getPopularList(
        page: Int,
        limit: Int,
        refresh: Boolean,
        tag: String?,
        category: String?,
        region: String?,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        // isRemoteImageUrl is always true. tag, category and region may each be null. The keys
        // keep the order shown because linkedMapOf preserves insertion order.
        val request = linkedMapOf<String, Any?>(
            "limit" to limit, "page" to page, "isRemoteImageUrl" to true, "isRefresh" to refresh,
            "tag" to tag, "category" to category, "region" to region
        )
        // Goes to wallApi.getData; paging values such as page and limit are not range-checked
        // here.
        wallApi.getData(http.RequestBodies.create(gson.toJson(request)))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }

    /** Asks for the served URLs of stored avatar paths; the answer is a list of UserOssAvatar. */
    @JvmStatic
    fun getUserOssAvatars(
        avatars: List<com.pelrito.meet.biz.wall.singlewall.UserOssAvatarRequest>,
        responseHandler: BaseResponseHandler<*>?,
    ) {
        // Uses the same {"list": [...]} wrapper and the same wallApi.fetchProductTopHash endpoint
        // as submitMediaList. Here the list is typed as UserOssAvatarRequest items rather than a
        // raw ArrayList.
        wallApi.fetchProductTopHash(http.RequestBodies.create(gson.toJson(mapOf("list" to avatars))))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    { responseHandler?.onSuccess(it) },
                    { responseHandler?.onError(it) },
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                )
            )
    }
}
