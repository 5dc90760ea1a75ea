/*
 * Keeps the store's goods list in memory and reloads it from the server. fetchGoods returns the
 * cached list unless a reload is forced or the list is empty; otherwise it posts the request
 * arguments as JSON, refills the same list on success and reports it through GoodsCallback on the
 * main thread. refresh() works through the shared singleton, while removeNewUserPromotion drops a
 * bought promotion item and requests promotions again. loadChannelInfo stores the server's channel
 * info in the strategy.
 */
package app.store3

import android.text.TextUtils
import app.common.LogBuffer
import app.common.ToastHelper
import app.json.GsonHolder
import app.live.recharge.RechargeGoodsManager
import app.network2.ApiService
import app.network2.BaseResponseHandler
import app.retrofit.RetrofitProvider
import com.pelrito.meet.App
import com.pelrito.meet.biz.entity.StoreGoodsInfo
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.biz.store.pay.info.ChannelInfo
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.network.GoodsListArgs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody.Companion.toRequestBody

class GoodsRepository {

    private val goodsInfos: ArrayList<StoreGoodsInfo> = arrayListOf()

    /** The goods last loaded from the server; the same list instance is refilled on each load. */
    val goods: ArrayList<StoreGoodsInfo>
        get() = goodsInfos
    private val promotionGoodsInfos: ArrayList<StoreGoodsInfo> = arrayListOf()
    /**
     * These are fixed subscription product codes, added once per instance when it is constructed.
     */
    val subscriptionCodes: ArrayList<String> = arrayListOf()

    init {
        subscriptionCodes.add("1250")
        subscriptionCodes.add("1251")
        subscriptionCodes.add("1252")
    }

    companion object {

        /** Reloads the goods from the server, as after a purchase. */
        @JvmStatic
        fun refresh() {
            // Passing true forces a network request even when goods are cached, and the empty
            // callback means the result only refills the singleton's list. Because isStoreInMain
            // is false, RechargeGoodsManager.reload() is skipped.
            SingletonHolder.instance.fetchGoods(true, object : GoodsCallback {
                override fun onGoodsLoaded(goods: ArrayList<StoreGoodsInfo>) {}
            }, false)
        }

        fun loadChannelInfo() {
            val callback = object : BaseResponseHandler<BaseResponse<ChannelInfo>>() {
                override fun onResponse(response: BaseResponse<ChannelInfo>?) {
                    super.onResponse(response)
                    // A null response makes the !! throw. The channel info is replaced only when
                    // code is 0 and data is present.
                    if (response!!.code == 0 && response.data != null) {
                        StrategyManager.Holder.instance.strategy.channelInfo =
                            response.data
                    }
                }
            }

            val observable =
                RetrofitProvider.create(
                    "https://api.service.example",
                    "HOST",
                    "https://api.service.example",
                    ApiService::class.java
                )
                    .deleteOrderMaximumList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            // Both callbacks run on the main thread because of observeOn, so the strategy is
            // updated there.
            observable.subscribe(
                { callback.onResponse(it) },
                { callback.onError(it) }
            )
        }
    }


    interface GoodsCallback {
        fun onGoodsLoaded(goods: ArrayList<StoreGoodsInfo>)
    }

    object SingletonHolder {
        @JvmField
        val instance: GoodsRepository = GoodsRepository()
    }

    fun fetchGoods(isDelay: Boolean?, callback: GoodsCallback, isStoreInMain: Boolean) {
        // isDelay must not be null. Example: isDelay false with 3 cached goods returns those 3 at
        // once without a request, while isDelay true or an empty cache always goes to the server.
        if (!isDelay!! && goodsInfos.size > 0) {
            callback.onGoodsLoaded(goodsInfos)
            return
        }
        val handler = object : BaseResponseHandler<BaseResponse<List<StoreGoodsInfo>>>() {
            override fun onResponse(response: BaseResponse<List<StoreGoodsInfo>>?) {
                if (response != null) {
                    // Data is accepted when code is 0. Otherwise msg, if any, is shown as a
                    // toast and the callback is not called. With a null response nothing happens.
                    if (response.code == 0) {
                        // Clearing and then adding keeps the same list instance. When code is 0,
                        // data must be non-null or the !! throws.
                        goodsInfos.clear()
                        goodsInfos.addAll(response.data!!)
                        callback.onGoodsLoaded(goodsInfos)
                        // Only loads made from the main store screen also reload the recharge
                        // goods.
                        if (isStoreInMain) {
                            RechargeGoodsManager.reload()
                        }
                    } else {
                        ToastHelper.show(response.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                // On a network error the callback still receives the current list, which may be
                // empty or left from an earlier load.
                callback.onGoodsLoaded(goodsInfos)
            }
        }

        // The request body is the JSON of GoodsListArgs with payChannel set.
        GoodsListArgs().apply {
            payChannel = "GP"
        }.run {
            val json = GsonHolder.defaultGson.toJson(this)

            val observable =
                RetrofitProvider.create(
                    "https://api.service.example",
                    "HOST",
                    "https://api.service.example",
                    ApiService::class.java
                )
                    .patchStockSecondArray(json.toRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            // The handler runs on the main thread, so goodsInfos is refilled there.
            observable.subscribe(
                { handler.onResponse(it) },
                { handler.onError(it) }
            )

        }
    }

    /**
     * Looks for promotion items whose code matches equals. Each match logs and calls addSkuCount,
     * but only the last match is removed. Example: two promotion items with code "X" give two
     * addSkuCount calls and remove only the second one.
     */
    fun removeNewUserPromotion(equals: String): ArrayList<StoreGoodsInfo> {
        var removeItem: StoreGoodsInfo? = null
        if (goodsInfos.isNotEmpty()) {
            for (i in goodsInfos) {
                if (TextUtils.equals(i.code, equals) && i.isPromotion) {
                    LogBuffer.getInstance().logInfo("log2", "当前购买的是新人促销")
                    App.instance?.addSkuCount(equals)
                    removeItem = i
                }
            }
        }
        if (removeItem != null) {
            goodsInfos.remove(removeItem)
        }
        // Promotions are requested again whether or not an item was removed.
        RechargeGoodsManager.requestPromotion(null, false)
        // Returns the same shared list instance that goods exposes.
        return goodsInfos
    }
}
