/*
 * Sets up the screen shown after a video call ends. onCreate builds a SessionModelHolder and links
 * two evaluation presenters to each other. It fills in the opponent's avatar and nickname, then
 * posts the channel name as JSON on the IO executor. The response or error goes to a
 * RecommendCallback on the main thread while a loading dialog is shown. onDestroy disposes the
 * service's disposable before the base class tears down.
 */
package com.pelrito.meet.biz.liv.evaluation.mvp

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.pelrito.meet.base.BaseActivity

import app.network2.ApiService
import app.session.model.SessionModelHolder
import app.dialog.LoadingDialogController
import http.RequestBodies
import app.imageload.DrawableHelper
import app.json.GsonHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import app.dispatch.ServiceFactory
import app.evaluation2.EvaluationPresenter
import app.evaluation2.EvaluationPresenter2
import app.evaluation2.RecommendCallback
import app.live.ErrorConsumer
import app.live.ResponseConsumer
import statusbar.StatusBarUtil
import schedulers.IoScheduler
/**
 * 视频通话结束
 */
@Route(path = "/live/evaluation")
open class EvaluationActivity: BaseActivity() {

    /**
     * Returns a fixed page name; it is final, so subclasses of this open activity cannot change
     * it.
     */
    final override fun getPageName(): String {
        return "video_call_end_stay"
    }

    @JvmField
    var evaluationComponent: SessionModelHolder? = null
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The wiring runs inside also, so both references are set before the with block below
        // dereferences them with !!; a null there would throw.
        evaluationComponent = SessionModelHolder().also {
            allowDefaultBack = true
            StatusBarUtil.setDarkText(window, false)
            it.connection = EvaluationPresenter2(this)
            it.service = EvaluationPresenter(this)
            // view and presenter reference each other
            it.connection!!.presenter = it.service
            it.service!!.view = it.connection
        }

        with(evaluationComponent!!.service!!) {
            // Gender 1 picks the male default head image; any other value picks the female one.
            val image = DrawableHelper.loadDrawable(if (opponentGender == 1) "_head_nor_male_140x140.png" else "_head_nor_famale_140x140.png")
            view.setAvatarImage(opponentAvatarUrl, image)
            view.setNickName(opponentNickname)
            // The dialog is shown before the request starts, and the same instance is passed to
            // RecommendCallback.
            val progressDialog = LoadingDialogController(activity)
            progressDialog.show()
            // A null channel name is sent as an empty string rather than failing.
            val args = CallResultArgs(channelName ?: "")
            val request = GsonHolder.defaultGson.toJson(args)
            val callback = RecommendCallback(this, progressDialog)
            // the API host, as the app creates ApiService everywhere (the evaluation's submit too)
            val apiService = ServiceFactory.create("https://api.demo.example", "HOST", "https://api.demo.example", ApiService::class.java)
            // The request runs on the IO executor and is observed on the main thread, so the
            // consumers are called on the UI thread.
            apiService
                .removeGoodsSecondGroup(RequestBodies.factory.create(request))
                .subscribeOn(IoScheduler.executor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseConsumer(2, callback), ErrorConsumer(2, callback))
        }
    }

    final override fun onDestroy() {
        // The ?. chain skips disposal if onCreate never set the holder or service.
        evaluationComponent?.service?.apply {
            disposable.dispose()
        }
        super.onDestroy()
    }
}
