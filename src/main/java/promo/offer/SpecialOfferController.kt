/*
 * Keeps one shared special-offer state. checkOffer asks the server for the user's offer list,
 * stores the first item, works out how many purchases remain and starts a single countdown, and
 * showDialog builds the promotion dialog from that stored offer. Registered OfferListener objects
 * receive the offer picture, messages and the finish signal, and each dialog's timer view joins
 * that list. A recharge stream subscribed in init lowers the remaining count whenever it reports
 * an order with the current offer's code. checkOffer has to store an offer before showDialog has
 * anything to show; until then showDialog only runs its follow-up task.
 */
package promo.offer

import app.analytics.EventType
import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.widget.ImageView
import android.widget.TextView
import app.network2.ApiService
import app.network2.BaseResponseHandler
import app.billing.GooglePayManager
import app.media.ActionClickListener
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.RechargeOrderStatus
import com.pelrito.meet.biz.entity.SpecialOfferGoodsInfo
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.network.GoodsListArgs
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.PromotionEventLog
import app.common.LogBuffer
import app.common.ToastHelper
import app.call.event.CallEvents
import app.imageload.DrawableHelper
import app.imageload.ImageLoader
import java.util.LinkedList
import app.json.GsonHolder
import app.dispatch.ServiceFactory
import app.dialog.ActionDialog
import app.live.ResponseBaseNoRetryConsumer
import app.live.ResponseOnlyConsumer
import notch.ScreenUtils2
import app.decorator3.DelayedTask

class SpecialOfferController {
    var retryCount = 0
    var retryLimit = 0

    var isDismissed = false
    /** Set when the offer is reset; the home page checks for a new offer on its next resume. */
    var needRefresh = false
    var pendingRequests = 0
    //弹框倒计时
    @JvmField
    var offerTimer: CountDownTimer? = null
    @JvmField
    var offerInfo: SpecialOfferGoodsInfo? = null
    /**
     * Holds every party that follows the offer. showDialog adds to it and removeListener removes
     * from it while holding lock; notifyListeners and checkOffer read it without taking the lock.
     */
    var offerListeners: LinkedList<OfferListener?>?

    //加锁处理
    var lock: Any = Any()

    //剩余可用次数
    @JvmField
    var remainingUses = -1

    /** The offer's time left as the countdown last showed it (OfferCountdown). */
    @JvmField
    var remainHours = 0
    @JvmField
    var remainMinutes = 0
    @JvmField
    var remainSeconds = 0

    //同一个会话，只自动弹一次
    @Volatile
    var autoShown = false

    /**
     * 检查是否有促销活动
     */
    fun checkOffer(onResult: ValueCallback<Boolean?>?) {
        // onResult gets true only when an offer was stored and a countdown exists; every other
        // outcome gets false. An empty list, an offer with no remaining time or an offer with no
        // recharges left also calls reset.
        LogBuffer.InstanceHolder.instance.logInfo(TAG, "检查是否有促销活动")
        val handler: BaseResponseHandler<Any> = object : BaseResponseHandler<Any>() {
            override fun onError(e: Throwable) {
                LogBuffer.InstanceHolder.instance.logWarning(TAG, e.localizedMessage)
                onResult?.onReceiveValue(false)
            }

            override fun onResponse(o: Any?) {
                // A null response counts as no offer but, unlike an empty list, leaves the stored
                // offer as it was.
                val response = o as BaseResponse<*>?
                if (response == null) {
                    onResult?.onReceiveValue(false)
                    return
                }
                // A failing code that carries a message is shown to the user as a toast and
                // treated as no offer.
                if (response.code != 0 && response.msg != null) {
                    ToastHelper.Companion.show(response.msg)
                    onResult?.onReceiveValue(false)
                    return
                }

                // An empty list means the server has no offer, so reset drops any stored one and
                // tells the listeners it has ended.
                if (response.data == null || (response.data as List<*>).size < 1) {
                    reset()
                    onResult?.onReceiveValue(false)
                    return
                }

                val list = response.data

                offerInfo = (list as List<*>)[0] as SpecialOfferGoodsInfo?
                remainingUses = (offerInfo!!.capableRechargeNum!!.toInt() - offerInfo!!.rechargeNum)
                LogBuffer.InstanceHolder.instance.logInfo(TAG, "查询到促销活动，可用次数：" + remainingUses)

                //请求成功后进行日志打点
                run {
                    val type = EventType.PromotionEvent
                    val log = PromotionEventLog("request_special_offer", offerInfo!!.code)
                    LogServer.instance.logByType(type, log)
                }

                var remainMilliseconds: Long = 0
                // An offer without remaining time, or one with no recharges left, is treated like
                // no offer: reset clears it and the caller gets false, although the request event
                // above has already been logged.
                if ((offerInfo!!.remainMilliseconds == null) || (offerInfo!!.isNoRechargeTimes() == true)) {
                    reset()
                    onResult?.onReceiveValue(false)
                    return
                }

                //计算倒计时时长，获取图片URL
                val offerPicture = offerInfo!!.activitySmallPic
                // The small picture goes to every registered listener, last registered first,
                // before the countdown starts.
                val listeners: LinkedList<OfferListener?>? = offerListeners
                if (listeners != null) {
                    var size = listeners.size
                    while (--size >= 0) {
                        val listener = offerListeners!!.get(size)
                        listener?.setPicture(offerPicture)
                    }
                }
                remainMilliseconds = offerInfo!!.remainMilliseconds!!

                // A countdown is created only while offerTimer is null; if one already exists, a
                // later successful check keeps it and does not apply the newly returned remaining
                // time.
                if (offerTimer == null) {
                    offerTimer = OfferCountdown(this@SpecialOfferController, remainMilliseconds)
                    offerTimer!!.start()
                }
                onResult?.onReceiveValue(true)
            }
        }
        // The request body is the offer-list arguments serialised with the shared Gson instance.
        val body: String = GsonHolder.defaultGson.toJson(GoodsListArgs(payChannel = "GP", invitationId = ""))
        // The call runs on the RxJava io scheduler and its result is observed on the main thread,
        // so the toast, the listener updates and the CountDownTimer creation in the handler all
        // happen on the UI thread.
        http.RequestBodies.create(body).let { rawBody ->
            ServiceFactory.create("https://app.example", "HOST", "https://app.example", ApiService::class.java)
                .addUserOrderFirstHash(rawBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(io.reactivex.internal.observers.LambdaObserver(
                        ResponseOnlyConsumer(2, handler),
                        ResponseBaseNoRetryConsumer(2, handler),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                )
        }
    }

    /**
     * Clearing offerInfo makes showDialog skip straight to its follow-up task, and needRefresh
     * asks the home page to check again. Listeners are ended through the existing countdown's
     * onFinish or, when no countdown exists, directly.
     */
    fun reset() {
        offerInfo = null
        needRefresh = true
        if (offerTimer != null) {
            offerTimer!!.onFinish()
        } else {
            //未启动倒计时时直接通知结束
            this.notifyListeners(null, true)
        }
    }

    /**
     * Listeners are matched by identity, so an equal but distinct object stays in the list; a null
     * argument does nothing.
     */
    fun removeListener(listener: OfferListener?) {
        if (listener == null) {
            return
        }
        synchronized(lock) {
            for (item in offerListeners!!) {
                if (item != null && item === listener) {
                    // Breaking right after the removal leaves the for-each loop before its
                    // iterator would throw ConcurrentModificationException.
                    offerListeners!!.remove(item)
                    break
                }
            }
        }
    }

    /**
     * isFinish chooses the callback: true sends onFinish to every listener and ignores message,
     * false passes message to onMessage. Null entries are skipped.
     */
    fun notifyListeners(message: String?, isFinish: Boolean) {
        val listeners = offerListeners
        if (listeners != null) {
            // Walking from the last index down keeps the lower indices valid if a callback removes
            // an element at or above the current index.
            for (i in listeners.size - 1 downTo 0) {
                val listener = offerListeners!![i]
                if (listener != null) {
                    if (isFinish) {
                        listener.onFinish()
                    } else {
                        listener.onMessage(message)
                    }
                }
            }
        }
    }

    fun showDialog(
        isAutoShow: Boolean,
        activity: Activity?,
        mask: DelayedTask?
    ) {
        // Without a stored offer the dialog is not built; mask runs instead so the next queued
        // dialog can appear.
        if (offerInfo == null) {
            //如果没有数据，直接显示其他弹框
            if (mask != null) {
                mask.run()
            }
            return
        }
        // Automatic shows happen at most once per controller. Calls with isAutoShow false are
        // never limited and do not set the flag.
        if (isAutoShow) {
            if (autoShown) {
                LogBuffer.InstanceHolder.instance.logWarning(
                    "log2",
                    "自动弹窗，已经显示过一次，不再显示"
                )
                return
            } else {
                autoShown = true
            }
        }

        // The show event is logged before the view is inflated, so it is sent even if showing the
        // dialog later fails.
        val type = EventType.PromotionEvent
        val log = PromotionEventLog("show_special_offer", offerInfo!!.code)
        LogServer.instance.logByType(type, log)

        // The dialog spans the full screen width, and the heights below are scaled from it.
        val dialogWidth =
            (ScreenUtils2.getScreenWidth())

        val view =
            LayoutInflater.from(activity).inflate(R.layout._dialog_special_offer_push, null)
        val dialog = ActionDialog(activity, view, dialogWidth, -2, R.style.DS_T)

        val ivClose = view.findViewById<View>(R.id.iv_close)

        //布局
        val clContent = view.findViewById<View>(R.id.cl_content)

        val ivStar = view.findViewById<ImageView>(R.id.iv_star)
        //剩余时间
        val tvTimer = view.findViewById<TextView>(R.id.tv_timer)
        val tvTitle = view.findViewById<TextView>(io.rong.imkit.R.id.tv_title)

        val tvDiscount = view.findViewById<TextView>(R.id.tv_discount)

        val llConfirm = view.findViewById<View>(R.id.ll_confirm)

        val tvPrice = view.findViewById<TextView>(R.id.tv_price)
        val tvOriginalPrice = view.findViewById<TextView>(R.id.tv_original_price)

        val ivPicture = view.findViewById<ImageView>(R.id.iv_picture)

        val tvCoins = view.findViewById<TextView>(R.id.tv_coins)
        val tvCoinsExtra = view.findViewById<TextView>(R.id.tv_coins_extra)

        val viewBorder = view.findViewById<View>(R.id.view_border)

        //设置视图尺寸
        clContent.getLayoutParams().height =
            (dialogWidth * 0.723f).toInt()

        // The content block is 0.723 of the width and the picture 0.462 of it, truncated; on a
        // screen 1080 pixels wide that gives 780 and 498 pixels.
        ivPicture.getLayoutParams().height =
            (dialogWidth * 0.462).toInt()

        ivClose.setBackground(DrawableHelper.loadDrawable("_close_chat.png"))
        ivStar.setImageDrawable(DrawableHelper.loadDrawable("_ic_special_offer_star.png"))

        //文本设置
        tvTitle.setText(offerInfo!!.activityName)
        tvPrice.setText(offerInfo!!.priceText)

        //原价，如果打折原价金额和打折金额相同，不再显示
        if (offerInfo!!.isPriceEqOriginalPrice()) {
            tvOriginalPrice.setVisibility(View.GONE)
        } else {
            // The original price is struck through so it reads as the pre-discount amount.
            tvOriginalPrice.setText(offerInfo!!.originalPriceText)
            tvOriginalPrice.paintFlags =
                (tvOriginalPrice.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG)
            tvOriginalPrice.setVisibility(View.VISIBLE)
        }

        //次数 未初始化
        if (remainingUses == -1) {
            // -1 is the not-yet-computed value. A successful checkOffer has normally filled it
            // already, so this only covers the gap, using the same allowed-minus-made formula.
            remainingUses = (offerInfo!!.capableRechargeNum!!.toInt() - offerInfo!!.rechargeNum)
        }
        //如果为1则不显示
        if (remainingUses > 1) {
            // The badge shows the remaining count, for example X2 for two uses left; with one or
            // fewer left it is hidden.
            tvDiscount.setText("X" + remainingUses)
            tvDiscount.setVisibility(View.VISIBLE)
        } else {
            tvDiscount.setVisibility(View.GONE)
        }

        //coin数量
        tvCoins.setText(offerInfo!!.exchangeCoin.toString())
        //第三方渠道给的积分
        if (offerInfo!!.thirdpartyCoinPercent > 0) {
            // The extra coins are the third-party percentage of the base coins; for example, 10
            // percent of 500 coins shows +50.
            tvCoinsExtra.setText(
                ("+" + offerInfo!!.thirdpartyCoinPercent * offerInfo!!.exchangeCoin / 100)
            )
            tvCoinsExtra.setVisibility(View.VISIBLE)
        } else {
            //没有第三方
            tvCoinsExtra.setVisibility(View.GONE)
        }

        //页面图片
        ImageLoader.withActivity(activity!!).load(offerInfo!!.activityPic)
            .placeholder(R.color.color_d3d3d3).into(
            ivPicture
        )

        viewBorder.setBackground(DrawableHelper.loadDrawable("_ic_special_offer_border.png"))

        // The timer text view and the dialog are wrapped in an OfferViewHolder and added to the
        // shared instance's list, which is the list notifyListeners and checkOffer walk when
        // called on that instance.
        val view1: TextView = tvTimer
        val dialog1: ActionDialog = dialog
        val listener = OfferViewHolder(view1, dialog1)
        val shared = SharedInstance.instance
        synchronized(shared.lock) {
            shared.offerListeners?.add(listener)
        }

        ivClose.setOnClickListener(ActionClickListener(dialog, 5))
        llConfirm.setOnClickListener(ConfirmClickListener(this, activity))

        // One DismissHandler serves both as part of the dismiss listener and as a payment-result
        // listener, so the same object reacts to either event.
        val dismissHandler: DismissHandler = DismissHandler(this, dialog)

        dialog.setOnDismissListener(
            CloseListener(
                listener,
                dismissHandler,
                mask
            )
        )
        // Taps outside do not close the dialog, but the back key still cancels it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        // If show throws, mask still runs so the next dialog in the chain is not blocked; the
        // payment listener below is registered either way.
        try {
            dialog.show()
        } catch (e: java.lang.Exception) {
            mask?.run()
            e.printStackTrace()
        }
        //添加到支付结果回调里
        GooglePayManager.InstanceHolder.instance
            .addPayResultListener(dismissHandler)
    }



    /**
     * 单例
     */
    class SharedInstance {
        companion object {
            /**
             * Created once, the first time this companion is used; that construction also runs
             * init, so the shared instance subscribes to the recharge stream.
             */
            @JvmField
            var instance: SpecialOfferController = SpecialOfferController()
        }
    }

    /**
     * Callbacks for anything that follows the offer: the small picture from checkOffer, plus
     * messages and the finish signal from notifyListeners.
     */
    interface OfferListener {
        fun setPicture(url: String?)
        fun onFinish()
        fun onMessage(message: String?)
    }

    companion object {
        private const val TAG = "log2_SpecialOfferController"

        /** The shared instance, under the names the home page reaches it by. */
        @JvmStatic
        val instance: SpecialOfferController get() = SharedInstance.instance

        /**
         * holder exposes the SharedInstance companion itself; its instance field is the same
         * object the instance getter returns.
         */
        @JvmField
        val holder = SharedInstance.Companion
    }

    init {
        // Each construction starts with an empty listener list and subscribes to the recharge
        // stream, observed on the main thread.
        offerListeners = LinkedList<OfferListener?>()
        //支付成功后修改剩余次数
        CallEvents.rechargeSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(io.reactivex.internal.observers.LambdaObserver(
                io.reactivex.functions.Consumer { result ->
                    val orderStatus = result as RechargeOrderStatus
                    // Only orders whose code matches the current offer count. Each match lowers
                    // remainingUses by one, for example from 2 to 1, which hides the X badge the
                    // next time the dialog is built.
                    if (offerInfo != null && TextUtils.equals(
                            orderStatus.code,
                            offerInfo!!.code
                        )
                    ) {
                        remainingUses--
                        LogBuffer.InstanceHolder.instance.logInfo(
                            TAG, "活动商品充值成功，剩余可用次数：" + remainingUses
                        )
                    }
                }, ErrorConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        )
    }


    /**
     * Passing this consumer keeps RxJava from treating stream errors as unhandled; errors from the
     * recharge stream are dropped.
     */
    class ErrorConsumer : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(value: Throwable) {
            val error = value
        }
    }
}
