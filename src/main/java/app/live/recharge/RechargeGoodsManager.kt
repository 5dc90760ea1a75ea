/*
 * Holds the process-wide recharge state: coin goods built from the store's goods, diamonds goods
 * from the recharge page, a pending promotion item and the payment channel info. reload starts a
 * promotion request and a store fetch. When the store answers, its goods are converted into
 * goodsList, refreshGoodsList merges in or strips promotion items, and the result goes out through
 * coinsGoodsLive. getGoodsList fills promotionList from the server and publishes a copy through
 * diamondsGoodsLive, and pickDiamondsGoods picks one promotion entry from that list. The Rx calls
 * run on the io scheduler and answer on the main thread.
 */
package app.live.recharge

import app.account.AccountManager
import android.os.Handler
import android.os.Looper
import app.billing.GooglePayManager
import com.pelrito.meet.biz.entity.StoreGoodsInfo
import com.pelrito.meet.biz.live.CoinsGoods
import com.pelrito.meet.biz.live.DiamondsGoods
import com.pelrito.meet.biz.store.pay.info.ChannelInfo
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.network.PromotionArgs
import app.common.DisplayUtils
import app.dispatch.ServiceFactory
import app.store3.GoodsRepository
import http.RequestBodies
import app.json.GsonHolder
import app.live.ErrorDispatcher
import app.live.ErrorForwarder
import app.live.LiveRoomApi
import app.live.NextDispatcher
import app.live.ResponseConsumer
import app.network2.ApiService
import app.network2.BaseResponseHandler
import strings.StringResources
import io.reactivex.android.schedulers.AndroidSchedulers
import functions.RxFunctions
import observers.CallbackObserver
import io.reactivex.schedulers.Schedulers
import relay.BehaviorSubject

object RechargeGoodsManager {
    @JvmField
    var pendingGoods: CoinsGoods? = null
    /**
     * Handed out by reference from getGoodsList and getCachedGoods, so callers see a later server
     * reply replace its contents in place.
     */
    val promotionList = arrayListOf<DiamondsGoods>()
    var lastGoods: CoinsGoods? = null

    // true once a promotion result is available for reuse
    var loaded = false
    var channelInfo: ChannelInfo? = null    //  支付渠道信息

    /**
     * Receives goodsList itself, not a copy, after each store reload.
     */
    val coinsGoodsLive: androidx.lifecycle.MutableLiveData<List<CoinsGoods>> = androidx.lifecycle.MutableLiveData()
    val diamondsGoodsLive: androidx.lifecycle.MutableLiveData<List<DiamondsGoods>> = androidx.lifecycle.MutableLiveData()

    @JvmField
    val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val goodsList = arrayListOf<CoinsGoods>()

    /**
     * Bound to the main looper; used here only to remove timeoutTask.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    // Clears the loading flag when a reload does not cancel it first.
    val timeoutTask = ReleaseFlagRunnable()
    val goodsWatcher = GoodsWatcher()

    /**
     * Runs once, on first access to the object, so the logging subscription and the pay-result
     * listener are registered once per process.
     */
    init {
        val goodsCodeCallback = GoodsCodeCallback()
        loadingSubject.subscribe { loading -> app.common.LogBuffer.InstanceHolder.instance.logDebug("RechargeGoodsManager", "loading=$loading") }
        GooglePayManager.Holder.instance.addPayResultListener(goodsCodeCallback)
    }

    /**
     * ignoreLast is false, so a promotion request always goes out here; the timeout task is
     * cancelled once both calls return, not when they answer.
     */
    fun reload() {
        requestPromotion(null, false)
        // The store's goods become the coin goods of the recharge panels.
        GoodsRepository.SingletonHolder.instance.fetchGoods(false, object : GoodsRepository.GoodsCallback {
            override fun onGoodsLoaded(goods: ArrayList<StoreGoodsInfo>) {
                goodsList.clear()
                goods.forEach { goodsList.add(it.toCoinsGoods()) }
                // Runs after the list is rebuilt and before it is published, so observers never
                // get the list without the pending promotion merged in or with stale promotion
                // entries.
                refreshGoodsList()
                coinsGoodsLive.value = goodsList
            }
        }, false)
        this.mainHandler.removeCallbacks(this.timeoutTask)
    }

    // With ignoreLast set, an already loaded promotion is handed back without a new request
    fun requestPromotion(onGoodsLoad: ((CoinsGoods?) -> Unit)?, ignoreLast: Boolean) {
        // Example: ignoreLast true with loaded true skips the network and passes pendingGoods,
        // possibly null, straight to onGoodsLoad; any other combination sends a new request.
        if (!ignoreLast || !this.loaded) {
            val requestCallback = GoodsRequestCallback(onGoodsLoad)
            val jsonInput = GsonHolder.gson.toJson(PromotionArgs("GP"))
            val apiService = ServiceFactory.create(
                "https://api.promo-backend.example",
                "HOST",
                "https://api.promo-backend.example",
                ApiService::class.java
            )
            // Both the answer and any error go to the same GoodsRequestCallback, which carries
            // onGoodsLoad.
            apiService.addMsgSecondValue(RequestBodies.Factory.create(RequestBodies.factory, jsonInput))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallbackObserver(
                        NextDispatcher(3, requestCallback),
                        ErrorDispatcher(requestCallback, 3),
                        RxFunctions.EMPTY_ACTION,
                        RxFunctions.EMPTY_CONSUMER
                    )
                )
            return
        }
        // Reached only when ignoreLast is set and a result is loaded; with a null onGoodsLoad
        // nothing happens.
        onGoodsLoad?.invoke(this.pendingGoods)
    }

    /**
     * Copies a store item's display and coin fields onto a coin item and rebuilds its discount
     * text.
     */
    fun applyStoreGoods(
        storeGoodsInfo: StoreGoodsInfo,
        coinsGoods: CoinsGoods
    ) {
        coinsGoods.priceText = storeGoodsInfo.priceText    // 价格
        coinsGoods.originalPriceText = storeGoodsInfo.originalPriceText     // 原价
        coinsGoods.discount = storeGoodsInfo.discount
        coinsGoods.extraCoin = storeGoodsInfo.extraCoin
        coinsGoods.exchangeCoin = storeGoodsInfo.exchangeCoin
        coinsGoods.decorators?.let { DisplayUtils.recycle(it) }  // decorator
        // Promotion items and ordinary items use different string resources for the same number.
        val discountRate = if (storeGoodsInfo.isPromotion) "recharge_discount" else "recharge_minus_discount"
        var discountPercent: String? = null   // 几折
        // Only a positive discount produces text: 0.5 becomes 50.0, is truncated to 50 and is
        // formatted into the resource; zero or less sets discountText to null and clears any
        // earlier text.
        if (storeGoodsInfo.discount > 0) {
            val discount = storeGoodsInfo.discount * 100
            discountPercent = StringResources.getString(discountRate).format(discount.toInt().toString())
        }
        coinsGoods.discountText = discountPercent
    }

    /**
     * Caches channelInfo only from a successful response, but forwards every response and error to
     * the optional handler; a failed call leaves the cached value unchanged.
     */
    fun requestChannelInfo(country: String?, handler: BaseResponseHandler<BaseResponse<ChannelInfo>?>?) {
        val wrapHandler = object : BaseResponseHandler<BaseResponse<ChannelInfo>?>() {
            override fun onResponse(resp: BaseResponse<ChannelInfo>?) {
                if (DisplayUtils.isSuccess(resp)) {
                    channelInfo = resp?.data
                }
                handler?.onResponse(resp)
            }
            override fun onError(error: Throwable) {
                handler?.onError(error)
            }
        }
        val liveRoomApi = app.dispatch.ServiceFactory.create(
            "https://api.room-backend.example",
            "HOST",
            LiveRoomApi::class.java
        )
        // With no token the header is an empty string rather than being left out; otherwise it is
        // the token after a Bearer prefix.
        val authorization = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        liveRoomApi.getChannelInfo(authorization, country)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackObserver(
                    ResponseConsumer(1, wrapHandler),
                    ErrorForwarder(1, wrapHandler),
                    RxFunctions.EMPTY_ACTION,
                    RxFunctions.EMPTY_CONSUMER
                )
            )
    }

    /**
     * The diamonds goods of the recharge panels. With useCache and goods already held, the held list;
     * else the server's recharge page of the given type (RechargePageData.TYPE_*) is asked for, and
     * its goods replace promotionList and go out through diamondsGoodsLive when it answers.
     */
    fun getGoodsList(useCache: Boolean, pageType: Int): ArrayList<DiamondsGoods> {
        // An empty held list always triggers a request, even when useCache is set.
        if (useCache && promotionList.isNotEmpty()) {
            return promotionList
        }
        val liveRoomApi = ServiceFactory.create(
            "https://api.room-backend.example",
            "HOST",
            LiveRoomApi::class.java
        )
        val authorization = if (AccountManager.getToken() != null) "Bearer " + AccountManager.getToken() else ""
        // The body is a one-key JSON object; for example, pageType 2 gives {"type":2}.
        val body = RequestBodies.Factory.create(RequestBodies.factory, GsonHolder.gson.toJson(mapOf("type" to pageType)))
        liveRoomApi.getRechargePage(authorization, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                val goods = resp?.data?.goodsList
                if (DisplayUtils.isSuccess(resp) && goods != null) {
                    promotionList.clear()
                    promotionList.addAll(goods)
                    // Observers get a copy, so later clears of promotionList do not change a value
                    // already delivered.
                    diamondsGoodsLive.value = ArrayList(promotionList)
                }
            }, { })
        // Returns before the request answers, so the caller gets the current contents, which the
        // reply may later replace in place.
        return promotionList
    }

    /**
     * Every path returns promotionList, and the flags decide only whether the timeout task is
     * cancelled. For example, withPromotion true with a non-empty list, or isCoin false, returns
     * at once; withPromotion true with an empty list and isCoin true goes on to remove the
     * timeout.
     */
    fun getCachedGoods(withPromotion: Boolean = false, isCoin: Boolean = true): ArrayList<DiamondsGoods> {
        if (withPromotion) {
            if (promotionList.isNotEmpty()) {
                return promotionList
            }
        }

        if (!isCoin) return promotionList

        this.mainHandler.removeCallbacks(this.timeoutTask)
        return promotionList
    }

    fun pickDiamondsGoods(highTier: Boolean): DiamondsGoods? {
        // These flags never reach the timeout removal in getCachedGoods.
        val cachedGoods = this@RechargeGoodsManager.getCachedGoods(true, false)
        val filteredGoods = ArrayList<DiamondsGoods>()
        for (cachedItem in cachedGoods) {
            // Keeps only entries whose isPromotion is exactly true; null counts as not promoted.
            if (cachedItem.isPromotion == true) filteredGoods.add(cachedItem)
        }
        var goodsResult: DiamondsGoods? = null
        if (highTier) {
            for (goodsIterator in filteredGoods) {
                // The high tier takes the first entry tagged exactly Exclusive, and the other tier
                // takes the first with no tag, so an empty tag string matches neither; with no
                // match the result is null.
                if (goodsIterator.tags == "Exclusive") {
                    goodsResult = goodsIterator
                    break
                }

            }
        } else {
            for (goodsIterator in filteredGoods) {
                if (goodsIterator.tags == null) {
                    goodsResult = goodsIterator
                    break
                }
            }
        }
        return goodsResult
    }

    /**
     * Builds a fresh StoreGoodsInfo for a promotion coin item and writes its display fields back
     * onto the item.
     */
    fun fillStoreGoodsInfo(coinsGoods: CoinsGoods) {
        // lessTime is added to the current time in milliseconds, so 60000 ends the promotion one
        // minute from now.
        coinsGoods.promotionEndTime = coinsGoods.lessTime + System.currentTimeMillis()
        val goodsInfo = StoreGoodsInfo()
        coinsGoods.goods = goodsInfo
        // A missing discount defaults to 1, and missing prices or counts default to 0.
        goodsInfo.discount = coinsGoods.discount ?: 1f
        goodsInfo.surplusMillisecond = coinsGoods.surplusMillisecond
        goodsInfo.code = coinsGoods.code
        goodsInfo.goodsId = coinsGoods.goodsId
        goodsInfo.price = coinsGoods.price ?: 0.0
        goodsInfo.originalPrice = coinsGoods.originalPrice ?: 0.0
        // Area prices are strings, and any that are missing or do not parse as a number become
        // 0.0.
        goodsInfo.priceRupee = coinsGoods.areaPrice?.toDoubleOrNull() ?: 0.0
        goodsInfo.originalPriceRupee = coinsGoods.areaOriginalPrice?.toDoubleOrNull() ?: 0.0
        goodsInfo.localPaymentPriceRupee = coinsGoods.areaLocalPaymentPrice?.toDoubleOrNull() ?: 0.0
        goodsInfo.exchangeCoin = coinsGoods.exchangeAmount ?: 0
        goodsInfo.extraCoin = coinsGoods.extraCoin ?: 0
        // Marking it a promotion makes refreshGoodsList treat the item as a promotion entry and
        // makes applyStoreGoods pick the promotion discount text.
        goodsInfo.isPromotion = true
        goodsInfo.extraCoinPercent = coinsGoods.extraCoinPercent ?: 0
        goodsInfo.thirdpartyCoinPercent = coinsGoods.thirdpartyCoinPercent ?: 0
        // Runs last so the text fields come from the values set above.
        applyStoreGoods(goodsInfo, coinsGoods)
    }


    fun refreshGoodsList() {
        // Locked on the object, so two calls cannot edit goodsList at the same time.
        synchronized(this) {
            val pendingGoods = this.pendingGoods
            if (pendingGoods != null) {
                // Only the first entry with the same goodsId is removed; the pending item, not
                // that old entry, goes to index 0.
                var oldGoods = goodsList.firstOrNull { it.goodsId == pendingGoods.goodsId }
                if(oldGoods != null) {
                    goodsList.remove(oldGoods)
                }
                oldGoods = pendingGoods
                this.fillStoreGoodsInfo(oldGoods)
                goodsList.add(0, oldGoods)
                // Returning here keeps any other promotion entries in the list.
                return
            }
            // With no pending item, every entry whose goods is a promotion StoreGoodsInfo is
            // removed, such as one marked by an earlier fillStoreGoodsInfo.
            val expiredItems = ArrayList<CoinsGoods>()
            for (goodsVar_ in goodsList) {
                val goodsInfo = goodsVar_.goods as? StoreGoodsInfo
                if (goodsInfo != null && goodsInfo.isPromotion) {
                    expiredItems.add(goodsVar_)
                }
            }
            goodsList.removeAll(expiredItems)
        }
    }
}
