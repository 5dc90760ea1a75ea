/*
 * Shows a payment dialog as an activity. onCreate takes the pay entity parked in PendingDataStore
 * under the "entityId" extra, or finishes at once if there is none. It then builds a PayDialogView
 * and a PayDialogPresenter that reference each other, and fills in channels from a cache or a
 * request. dialogState holds the activity, view and presenter that every lifecycle method reads.
 * Back press animates the dialog out, and onResume runs any pending shared animation work once a
 * presenter exists.
 */
package com.pelrito.meet.biz.store.pay.mvp

import android.os.Bundle
import com.pelrito.meet.base.BaseActivity
import com.pelrito.meet.biz.store.pay.info.ChannelInfo
import com.pelrito.meet.biz.strategy.StrategyManager
import app.live.recharge.RechargeGoodsManager
import app.retrofit.RetrofitProvider
import app.network2.ApiService
import app.common.AnimationUtil
import app.pay.AnimationState
import app.pay.dialog.ChannelInfoCallback
import app.pay.dialog.CoinChannelCallback
import app.pay.dialog.PayDialogPresenter
import app.pay.dialog.PayDialogView
import pay.AnimEndListener
import pay.TppPayment
import payment.PendingDataStore
import statusbar.StatusBarUtil
import page.BlockedPage
import io.reactivex.schedulers.Schedulers
import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse
import io.reactivex.android.schedulers.AndroidSchedulers

open class TPPDialogActivity : BaseActivity(), BlockedPage {

    /**
     * Assigned first thing in onCreate, before any other method reads it.
     */
    lateinit var dialogState: TppPayment

    /**
     * Does not call super, so back never closes the activity directly; what happens after the
     * animation is left to AnimEndListener, which receives the whole dialog state.
     */
    final override fun onBackPressed() {
        with(dialogState) {
            tppCallback.run {
                val animEndListener = AnimEndListener(this@with)
                // Fades rootView from 1 to 0 over 200 ms while bottomView slides.
                AnimationUtil.fadeAnimation(rootView, 1f, 0f, 200L, null)
                AnimationUtil.slideIn(bottomView, 1, 0f, 1, 1f, animEndListener)
            }
        }
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The state points back at this activity, which then serves as receiver for the status-bar
        // setup, setContentView and finish calls.
        dialogState = TppPayment().also {
            it.dialogActivity = this
        }

        with(dialogState) {
            dialogActivity.run {
                StatusBarUtil.StatusBarHelper.applyImmersive(this)
                StatusBarUtil.StatusBarHelper.setStatusBarLightMode(window, false)
            }
            // The entity handed over by the caller is taken out of the store
            val entityId = intent.getStringExtra("entityId")
            val pendingDataStore = PendingDataStore.Holder.instance
            // remove both reads and drops the entry, so a second launch with the same id finds
            // nothing and finishes; a missing extra skips the lookup.
            val payEntity = if (entityId == null) null else pendingDataStore.entities.remove(entityId)
            if (payEntity == null) {
                // No view or presenter is built here, so tppListener stays unset and onResume
                // skips its work.
                dialogActivity.finish()
            } else {
                // View and presenter are created together, and setPresenter closes the loop so
                // each can call the other.
                tppCallback = PayDialogView(dialogActivity, payEntity, this@TPPDialogActivity).also {
                    tppListener = PayDialogPresenter(it, payEntity, dialogActivity).apply {
                        it.setPresenter(this)
                    }
                }
                dialogActivity.setContentView(dialogState.tppCallback)

                with(dialogState.tppListener!!) {
                    if (paymentInfo.diamondMode) {
                        val rechargeChannelInfo = RechargeGoodsManager.channelInfo
                        // A recharge refetches channels when reloadPayChannel is set or nothing
                        // is cached; otherwise the cached list is shown directly.
                        if (paymentInfo.reloadPayChannel || rechargeChannelInfo == null) {
                            // The cast is unchecked, so the compiler does not verify that
                            // ChannelInfoCallback handles BaseResponse<ChannelInfo>.
                            @Suppress("UNCHECKED_CAST")
                            RechargeGoodsManager.requestChannelInfo(paymentInfo.goodsId, ChannelInfoCallback(this) as BaseResponseHandler<BaseResponse<ChannelInfo>?>)
                        } else {
                            (view as PayDialogView).setChannels(rechargeChannelInfo)
                        }
                    } else {
                        // Non-recharge payments show the strategy's cached channel list and
                        // request one only when it is null.
                        val coinChannelInfo = StrategyManager.Holder.instance.strategy.channelInfo
                        if (coinChannelInfo == null) {
                            val coinChannelCallback = CoinChannelCallback(this)
                            // The request runs on the io scheduler, and results arrive on the main
                            // thread, where the callback may update the view.
                            RetrofitProvider.create(
                                "https://service.example", "HOST", "https://service.example",
                                ApiService::class.java
                            ).deleteOrderMaximumList()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                // Only success and error reach the coin channel callback.
                                .subscribe({ coinChannelCallback.onResponse(it) }, { coinChannelCallback.onError(it) })
                        } else {
                            (view as PayDialogView).setChannels(coinChannelInfo)
                        }
                    }
                }
            }
        }
    }

    public final override fun onResume() {
        super.onResume()

        dialogState.run {
            if (tppListener != null) {
                // AnimationState is a shared instance, so the pending flag may have been set
                // outside this activity.
                val animationState = AnimationState.AnimationStateFactory.instance
                if (animationState.pending) {
                    animationState.handlePending()
                    // Cleared after handling, so a later resume does not repeat the same work.
                    animationState.pending = false
                }
            }
        }
    }

    /**
     * Only delegates to super; being final, subclasses of this open class cannot change it.
     */
    final override fun finish() {
        super.finish()
    }
}
