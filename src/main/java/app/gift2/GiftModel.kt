/*
 * Keeps process-wide gift state and the requests that fill it: normal gifts, activity gifts and a
 * full list searched by code. updateUserSupportGiftList reloads activity gifts for one user, loads
 * normal gifts when none are cached, then calls back. getUserSupportGifts joins the two lists, and
 * chunkGifts cuts a list into eight-gift pages like those GiftBannerAdapter draws. Each log method
 * sends one client event for a gift panel action.
 */
package app.gift2

import android.text.TextUtils
import com.pelrito.meet.biz.gift.GiftDisplay
import com.pelrito.meet.biz.gift.GiftSend
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.utils.logger.GiftLog
import com.pelrito.meet.utils.logger.LogServer
import app.analytics.EventType
import app.common.JsonUtil
import app.network2.BaseResponseHandler
import app.retrofit.RetrofitProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

object GiftModel {
    @JvmField var normalGifts: List<GiftSend>? = null
    /**
     * These JVM names keep the generated getter from clashing with the getAllGifts() function
     * below, which has the same JVM signature; Java callers use getAllGiftList and setAllGiftList.
     */
    @get:JvmName("getAllGiftList")
    @set:JvmName("setAllGiftList")
    var allGifts: ArrayList<GiftSend>? = null
    var activityGifts: ArrayList<GiftSend>? = null
    /**
     * Volatile so a write on one thread is seen on others; SendGiftCallback clears it when a send
     * answer or error arrives.
     */
    @Volatile
    var isLoading = false
    var giftDisplayMap: HashMap<String, GiftDisplay> = GiftDisplay.giftDisplay

    fun updateUserSupportGiftList(userId: String, next: () -> Unit) {
        // The clear runs before the jobs start, so callers already see no activity gifts while the
        // reload runs.
        activityGifts?.clear()
        // Both jobs and the final next() run on IO threads, so UI work in next must switch to the
        // main thread itself.
        GlobalScope.launch(Dispatchers.IO) {
            val normalGift = async {
                val list = normalGifts
                if (list == null || list.isEmpty()) {
                    // Fetched only when nothing is cached; a non-empty list is reused as is.
                    loadNormalGifts(true)
                }
            }
            val activityGift = async {
                // 清空原礼物列表
                activityGifts?.clear()
                val action = GiftListCallback2()
                val params = mapOf("userId" to userId)
                app.dispatch.ServiceFactory.create(
                    "https://api.gifts.example", "HOST", "https://api.gifts.example", GiftApi::class.java
                ).uploadFollowList(http.RequestBodies.create(JsonUtil.toJson(params)))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .blockingSubscribe({ action.onResponse(it) }, { action.onError(it) })
            }
            // next runs after both jobs return; each job waits for its request's answer, so the
            // lists are in when next runs.
            awaitAll(normalGift, activityGift)
            next()
        }
    }

    /** With [wait] (off the main thread only) it returns once the answer has been handled. */
    @JvmStatic
    @JvmOverloads
    fun loadNormalGifts(wait: Boolean = false) {
        val callback: BaseResponseHandler<BaseResponse<List<GiftSend>>> =
            object : BaseResponseHandler<BaseResponse<List<GiftSend>>>() {

                override fun onResponse(response: BaseResponse<List<GiftSend>>?) {
                    if (response != null) {
                        if (response.code == 0) {
                            if (response.data != null) {
                                // Only code 0 with data replaces normalGifts; other answers and
                                // errors keep the previous list.
                                normalGifts = getNormalGifts(response.data!!)
                            }
                        }
                    }
                }

                override fun onError(t: Throwable) {
                    t.message
                }
            }

        val request = app.dispatch.ServiceFactory.create(
            "https://api.gifts.example", "HOST", "https://api.gifts.example", GiftApi::class.java
        ).docMinimumGroup
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // With wait the calling thread blocks until the callback has run; otherwise subscribe
        // returns at once and the callback runs later.
        if (wait) request.blockingSubscribe({ callback.onResponse(it) }, { callback.onError(it) })
        else request.subscribe(io.reactivex.internal.observers.LambdaObserver({ callback.onResponse(it) }, { callback.onError(it) }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
    }

    private fun getNormalGifts(gifts: List<GiftSend>): ArrayList<GiftSend> {
        val list = ArrayList<GiftSend>()
        if (giftDisplayMap != null) {
            // Keeps server order but drops gifts whose code has no display entry; codes A, B and C
            // with only A and C in the map give [A, C].
            for (gift in gifts) {
                if (giftDisplayMap.containsKey(gift.code)) {
                    list.add(gift)
                } else {
                    gift.code
                }
            }
        }
        return list
    }

    fun logOpen(page: String, randomUUID: String) {
        val log = GiftLog("gift", page, randomUUID)
        log.extData1 = "open"
        LogServer.instance.logByType(EventType.ClientEvent, log)
    }

    @JvmStatic
    fun logClose(page: String, randomUUID: String) {
        val log = GiftLog("gift", page, randomUUID)
        log.extData1 = "close"
        LogServer.instance.logByType(EventType.ClientEvent, log)
    }

    @JvmStatic
    fun logSwitch(page: String, randomUUID: String, index: String) {
        val log = GiftLog("gift", page, randomUUID)
        log.extData1 = "switch"
        log.extData2 = index
        LogServer.instance.logByType(EventType.ClientEvent, log)
    }

    fun logSend(page: String, randomUUID: String, giftCode: String, giftName: String) {
        val log = GiftLog("gift", page, randomUUID)
        log.extData1 = "send"
        log.extData2 = giftCode
        log.extData3 = giftName
        LogServer.instance.logByType(EventType.ClientEvent, log)
    }

    @JvmStatic
    fun logResponse(page: String, randomUUID: String, respCode: String, giftCode: String) {
        val log = GiftLog("gift", page, randomUUID)
        log.extData1 = "resp"
        log.extData2 = respCode
        log.extData3 = giftCode
        LogServer.instance.logByType(EventType.ClientEvent, log)
    }

    fun getUserSupportGifts(): ArrayList<GiftSend?> {
        val list = ArrayList<GiftSend?>()
        // Activity gifts come first, then normal gifts, so they fill the first pages; a null list
        // is skipped, and both null give an empty list.
        if (activityGifts != null) {
            list.addAll(activityGifts!!)
        }
        if (normalGifts != null) {
            list.addAll(normalGifts!!)
        }
        list.size
        return list
    }

    /**
     * The gifts the current target supports (see getUserSupportGifts), without null entries.
     */
    fun getAllGifts(): ArrayList<GiftSend> {
        val list = ArrayList<GiftSend>()
        for (gift in getUserSupportGifts()) {
            if (gift != null) list.add(gift)
        }
        return list
    }

    /**
     * True for the two fixed codes or any non-empty code starting with act_gift_; an empty code is
     * never special.
     */
    fun isSpecialGift(giftCode: String): Boolean {
        return TextUtils.equals(giftCode, "worldcup_football") || TextUtils.equals(
            giftCode,
            "worldcup_trophy"
        ) || !TextUtils.isEmpty(giftCode) && giftCode.startsWith("act_gift_")
    }

    fun findGift(giftCode: String): GiftSend? {
        if (allGifts != null) {
            // Linear scan returning the first code match; null when allGifts is unset, empty or
            // lacks the code.
            for (gift in allGifts!!) {
                if (TextUtils.equals(gift.code, giftCode)) {
                    return gift
                }
            }
        }
        return null
    }

    /**
     * 切分礼物，进行分组（每组 8 个）
     */
    fun chunkGifts(data: List<GiftSend?>?): ArrayList<List<GiftSend?>?> {
        val main = ArrayList<List<GiftSend?>?>()
        // Null or empty input gives an empty list.
        if (data != null && data.isNotEmpty()) {
            // Ceiling of size/8: 19 gifts give (19+7)/8 = 3 groups, cut as [0,8), [8,16) and
            // [16,19).
            val group = (data.size + 8 - 1) / 8
            main.add(data.subList(0, if (8 > data.size) data.size else 8))
            for (g in 1 until group) {
                val toIndex = 8 * (g + 1)
                // Each group is a subList view over data, not a copy, so data must not change size
                // while groups are in use.
                val item = data.subList(
                    8 * g, if (toIndex > data.size) data.size else toIndex
                )
                main.add(item)
            }
        }
        return main
    }
}
