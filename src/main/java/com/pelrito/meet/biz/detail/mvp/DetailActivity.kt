/*
 * Runs the user detail screen: onCreate builds a DetailRouter holder, shows the DetailPresenter
 * binding as content and wires a DetailPresenterImpl in as that presenter's DetailView. When the
 * account's gender is not 2 and the current strategy is not enabled, it shows the guardians views
 * and posts a request built from the view's tag, passing the reply to a GuardianCallback. The
 * later lifecycle methods read mHolder, so they rely on onCreate having assigned it first.
 * onDestroy releases the presenter's observers, its call-card listener and the requests in
 * disposables, and onResume hands pending media unlocks to the view after a photo was opened.
 */
package com.pelrito.meet.biz.detail.mvp

import android.os.Bundle
import android.text.TextUtils
import app.account.AccountManager
import app.callcard.CallCardManager
import app.click2.DetailRouter
import app.detail.presenter.DetailPresenter
import app.detail.presenter.DetailPresenterImpl
import app.detail.presenter.DetailView
import app.dispatch.ServiceFactory
import app.image.setVisibleOrGone
import app.json.GsonHolder
import app.media.unlock.MediaUnlockHelper
import app.network2.ApiService
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelrito.meet.base.BaseActivity
import com.pelrito.meet.biz.detail.GuardiansRequest
import com.pelrito.meet.biz.strategy.StrategyManager
import guardian.GuardianCallback
import statusbar.StatusBarUtil.StatusBarHelper

/**
 * The ARouter path under which this screen is opened.
 */
@Route(path = "/user/detail")
class DetailActivity : BaseActivity() {

    /**
     * Assigned only in onCreate; being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mHolder: DetailRouter
    /** Requests made for this screen, disposed with it. */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun getPageName(): String {
        return "user_information_stay"
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Inside apply, bare names such as router and detailHelper refer to the holder, while
        // this@DetailActivity refers to the activity.
        mHolder = DetailRouter().apply {
            allowDefaultBack = true
            statusbar.StatusBarHelper.makeTransparent(this@DetailActivity)
            StatusBarHelper.setLightMode(window, false)
            val view = DetailPresenter(this@DetailActivity).also { router = it }.mBinding.root
            setContentView(view)
            detailHelper = DetailPresenterImpl(this@DetailActivity, router!!)
            val detailPresenter = router!!
            // The cast throws if detailHelper is not a DetailView.
            detailPresenter.detailView = detailHelper as DetailView

            val gender = AccountManager.accountInfo?.userInfo?.gender
            var isBoy = false
            // With no account or an unknown gender, gender is null, so isBoy stays false and the
            // guardians branch below runs.
            if (gender != null && gender == 2) {
                isBoy = true
            }
            if (!isBoy) {
                val headUrl = detailPresenter.detailView?.tag
                StrategyManager.instance.strategy.apply {
                    // The guardians views are made visible even when headUrl turns out to be
                    // empty.
                    if (!this.enabled) {
                        detailPresenter.mBinding.guardians.setVisibleOrGone(true)
                        detailPresenter.mBinding.guardiansTv.setVisibleOrGone(true)
                        // return@apply leaves only the strategy block, so an empty or null tag
                        // skips the request but leaves the views shown.
                        if (TextUtils.isEmpty(headUrl))
                            return@apply
                        detailPresenter.mBinding.guardians.apply {
                            this.headUrl = headUrl
                            val callback = GuardianCallback(this)
                            // headUrl is non-null here because TextUtils.isEmpty returns true for
                            // null.
                            val request = GuardiansRequest(headUrl!!)
                            val body = GsonHolder.defaultGson.toJson(request)
                            val apiService = ServiceFactory.create(
                                "https://app.host.example",
                                "HOST",
                                "https://app.host.example",
                                ApiService::class.java
                            )
                            // request on a background scheduler, deliver on the main thread
                            val observable = apiService.setHostPicture(http.RequestBodies.create(body))
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            // onNext goes to callback.onResponse and errors go to
                            // callback.onError; completion and onSubscribe do nothing.
                            val observer = io.reactivex.internal.observers.LambdaObserver<Any?>(
                                { callback.onResponse(it) },
                                { callback.onError(it) },
                                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                                io.reactivex.internal.functions.Functions.emptyConsumer()
                            )
                            observable.subscribe(observer)
                            // LambdaObserver is a Disposable, so adding it here lets onDestroy
                            // cancel a request still in flight.
                            disposables.add(observer)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        mHolder.apply {
            detailHelper?.apply {
                userIdObserver?.dispose()
                profileObserver?.dispose()
                // Removing eventReceiver stops CallCardManager from reaching this screen after it
                // is destroyed.
                CallCardManager.listeners.removeElement(eventReceiver)
            }
        }
        // A disposed CompositeDisposable also disposes anything added to it later.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mHolder.apply {
            // router!! throws if the router was never set.
            router!!.restoreGiftFragments()
        }
    }

    override fun onResume() {
        super.onResume()
        mHolder.detailHelper?.apply {
            // photoOpened is reset before the list is read, so each photo visit is handled once.
            if (photoOpened) {
                photoOpened = false
                if (MediaUnlockHelper.Holder.instance.pendingList.isNotEmpty()) {
                    // Non-Int entries are dropped, and the result is copied into a new ArrayList,
                    // so clearing pendingList next does not empty what the view received.
                    view.onMediaSorted(ArrayList(MediaUnlockHelper.Holder.instance.pendingList.filterIsInstance<Int>()))
                    MediaUnlockHelper.Holder.instance.pendingList.clear()
                }
            }
        }
    }

}
