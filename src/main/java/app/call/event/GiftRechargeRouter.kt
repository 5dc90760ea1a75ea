/*
 * Routes two kinds of call events through one object holding an untyped manager: accept passes a
 * received gift to the video chat presenter, and apply turns recharge page data into an Observable
 * that shows a promotion dialog. The manager must be a VideoCallManager for accept and a Context
 * for apply.
 */
package app.call.event

import android.content.Context
import com.pelrito.meet.biz.gift.GiftReceive
import com.pelrito.meet.biz.live.RechargePageData
import meltenix.PromotionDialog
import app.callrecord.ObservableHandler
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import observable.ObservableCreate
import plugins.RxCreator
import io.reactivex.Observable

class GiftRechargeRouter(@JvmField val manager: Any) : Consumer<Any>, Function<Any, Observable<*>?> {

    /**
     * Does nothing when the manager has no video chat activity or that activity has no presenter.
     */
    override fun accept(gift: Any) {
        val videoManager = manager as VideoCallManager
        val currentGift = gift as GiftReceive
        val videoChatActivity = videoManager.videoChatActivity
        if (videoChatActivity != null) {
            val presenter = videoChatActivity.mvpDelegate.presenter
            presenter?.onReceiveGift(currentGift)
        }
    }

    override fun apply(pageData: Any): Observable<*>? {
        val context = manager as Context
        val rechargePageData = pageData as RechargePageData
        // A null type throws a NullPointerException here.
        val rechargePageSelect = rechargePageData.getType()!!
        val rechargeDataWrapper = { rechargePageData }
        // Only type 1 yields an Observable; every other type returns null.
        return if (rechargePageSelect == 1) {
            val rechargeDialog = PromotionDialog(context, rechargeDataWrapper)
            RxCreator.createObservable(ObservableCreate(ObservableHandler(rechargeDialog, 4)))
        } else {
            null
        }
    }
}
