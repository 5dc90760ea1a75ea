/*
 * Shows a promotion banner for either a discounted diamond package or a coins package, with a
 * discount percentage and countdown drawn by an inner PromotionView that fills the layout. When
 * created from an AppCompatActivity, it observes goods and countdown data from
 * RechargeGoodsManager and CountdownRegistry, bound to that activity's lifecycle. Changes to the
 * tab, the coins goods or the room flags lead into updatePromotionState, which picks the offer and
 * the visibility. Clicks open a PromotionDialog for the chosen goods and log the matching event.
 * Setting scenes to "click_room" also sets the tab to live and subscribes to the goods loading
 * stream, which is dropped on detach and renewed on reattach.
 */
package com.pelrito.meet.biz.live.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.disposables.Disposable
import com.pelrito.meet.biz.entity.StoreGoodsInfo
import com.pelrito.meet.biz.live.CoinsGoods
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.SourceTypeEventLog
import disposables.DisposableContainer
import app.common.DisplayUtils
import app.live.MultiEventConsumer
import observable.MappedObservable
import plugins.RxCreator
import app.live.recharge.CountdownRegistry
import app.live.recharge.LiveEventObserver
import app.live.recharge.LiveObserver
import app.live.recharge.PromotionDialog
import app.live.recharge.PromotionObserver
import app.live.recharge.RechargeGoodsManager
import app.support.ActivityTask
import util.StringUtils
import app.image.setVisibleOrGone

class HomeDiamondsPromotionView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), View.OnClickListener {
    /**
     * Collects every loading subscription, including ones a later resubscribe has already
     * disposed.
     */
    private val disposables = DisposableContainer()
    private var loadingDisposable: Disposable? = null
    var scenes = "click_home"
        set(value) {
            field = value
            // Only "click_room" subscribes; each such assignment replaces the previous
            // subscription, and other values never remove one.
            if (field == "click_room"){
                tab = "live"
                subscribeLoading()
            }
        }

    private fun subscribeLoading() {
        // Disposing first keeps at most one live subscription to the loading stream.
        loadingDisposable?.dispose()
        val disposable = RxCreator.assemble(MappedObservable(RechargeGoodsManager.loadingSubject, io.reactivex.functions.Function<Boolean, Boolean> { it }))
            .subscribe(MultiEventConsumer(this, 1))
        disposables.add(disposable)
        loadingDisposable = disposable
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resubscribes only after a detach has disposed the previous subscription; a view that
        // never subscribed stays unsubscribed.
        if (scenes == "click_room" && loadingDisposable?.isDisposed == true) {
            subscribeLoading()
        }
    }

    override fun onDetachedFromWindow() {
        loadingDisposable?.dispose()
        super.onDetachedFromWindow()
    }
    private var hasCoinsPromotion = false
    private var coinsGoods: CoinsGoods? = null
    var tab :String = ""
        set(value) {
            field = value
            updatePromotionState()
        }
    private var promotionView : PromotionView? = null
    val mainHandler = Handler(Looper.getMainLooper())
    var onShowPromotionChange: ((Boolean) -> Unit)? = null
    var promotionAvailable = false
    val visibilityListener = ActivityTask(this,1)
    var inLiveRoom = false

    init {
        promotionView = PromotionView(context,null).also {
            addView(it, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        }
        if (context is AppCompatActivity) {
            val compat = context as AppCompatActivity
            RechargeGoodsManager.diamondsGoodsLive.observe(compat, PromotionObserver(this, 1))
            RechargeGoodsManager.coinsGoodsLive.observe(compat, LiveEventObserver(this, 2))
            CountdownRegistry.lessTimeLiveData.observe(compat, LiveObserver(this,2))
        }
        setOnClickListener(this)
    }
    /**
     * Recomputed on each read, so it reflects the manager's current goods for the room flag.
     */
    private val promotionGoods
        get() = RechargeGoodsManager.pickDiamondsGoods(inLiveRoom)

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Ignores visibility changes of ancestors, so the callback reports only this view's own
        // visibility.
        if (changedView != this) return

        val listener = onShowPromotionChange

        if (listener != null){
            listener.invoke(visibility == View.VISIBLE)
        }


    }

    fun updatePromotionState() {
        // the live room and the live tab show the diamond offer, the wall tab only the coins offer,
        // any other tab prefers the coins offer over the diamond one
        val showDiamond = inLiveRoom ||
            (tab == "live" && promotionAvailable) ||
            (tab != "live" && tab != "wall" && !hasCoinsPromotion && promotionAvailable)
        // Example: outside the room on tab "home" with both offers available, showDiamond is false
        // because a coins offer exists and this flag is true, so the coins branch runs. On tab
        // "wall" with no coins goods, both flags are false and the view is hidden.
        val meltaRen = !inLiveRoom && tab != "live" && hasCoinsPromotion

        when{
            showDiamond -> {
                val goods = promotionGoods

                val view = promotionView
                if (goods != null) {

                    if (view != null) {
                        val discount = goods.discount ?: 0f

                        // A discount of 0.25 becomes 25, and a missing discount shows 0.
                        view.setDiscount((discount * 100).toInt())
                    }
                    // Without a countdown the method returns early and leaves visibility as it
                    // was.
                    val countdown = goods.surplusMillisecond ?: return
                    promotionView?.setCountdown(countdown)
                    DisplayUtils.setVisible(this, true)
                }else{
                    DisplayUtils.setVisible(this, false)
                }
            }
            meltaRen ->{
                // Goods of any type other than StoreGoodsInfo are treated like no goods, which
                // hides the banner.
                val goods = coinsGoods?.goods as? StoreGoodsInfo

                val view = promotionView
                if (goods != null) {
                    if (view != null) {
                        view.setDiscount((goods.discount * 100).toInt())
                    }
                    DisplayUtils.setVisible(this, true)
                }else{
                    DisplayUtils.setVisible(this, false)
                }


                // The countdown is set even when the goods were unusable and the banner was
                // hidden.
                val coinsGoods = coinsGoods ?: return
                promotionView?.setCountdown(coinsGoods.lessTime.toLong())
            }
            else -> {
                setVisibleOrGone(false)
            }
        }
    }
    public override fun onClick(v: View) {
        // Outside the live room and live tab a click with a coins promotion opens the coins
        // dialog, logged as a coin recharge.
        if (!inLiveRoom && tab != "live" && hasCoinsPromotion) {
            LiveLogServer.instance.log(
                LiveLogEvent.ClickPromotionRecharge,
                SourceTypeEventLog(tab, "coin_recharge")
            )
            coinsGoods?.let {
                PromotionDialog(context, it, null).showFor("click_home")
            }
            return
        }
        // Room clicks log the room event; other clicks log a diamond recharge tagged with the tab.
        if (scenes == "click_room") {
            StringUtils.logEvent(LiveLogServer.instance, LiveLogEvent.LiveRoomClickPromotion)
        }else{
            LiveLogServer.instance.log(
                LiveLogEvent.ClickPromotionRecharge,
                SourceTypeEventLog(tab, "diamond_recharge")
            )
        }
        navigateToRecharge(scenes)
    }

    fun navigateToRecharge(scene: String?) {
        promotionGoods?.let {
            // Does nothing when no diamond goods are available; a null scene is passed on as an
            // empty string.
            PromotionDialog(context, it, null).showFor(scene ?: "")
        }
    }

    private fun setCoinsPromotionGoods(goods: CoinsGoods?) {
        coinsGoods = goods
        hasCoinsPromotion = goods != null
        updatePromotionState()
    }

    companion object {
        @JvmStatic
        fun refreshCoinsPromotion(view: HomeDiamondsPromotionView) {
            view.setCoinsPromotionGoods(RechargeGoodsManager.pendingGoods)
        }
        const val initialValue = 0

    }
}
