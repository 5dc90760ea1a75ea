/*
 * Drives the post-call evaluation screen. It reads the opponent's details from the launching
 * intent, builds a fixed tag catalogue, tracks the selected tags and the score, and submits them.
 * The view first calls showEmpty or showError to choose between the recommended list and the full
 * catalogue. It then toggles tags through showSelectedTag, sets the score through setTotalCount,
 * and submits through hideLoading. The submit result reaches SubmitObserver, which posts a
 * PostedCallbackRunnable to the main thread. That runnable sets submitted, which blocks any
 * further selection or submission. view is lateinit and must be assigned before any method that
 * draws.
 */
package app.evaluation2

import app.network2.ApiService
import app.network2.BaseResponseHandler
import app.call.event.CallEvents
import app.call.state.WelroRoController
import app.common.ToastHelper
import app.dialog.LoadingDialogController
import app.dispatch.ServiceFactory
import app.json.GsonHolder
import app.analytics.EventType
import app.live.ErrorConsumer
import app.live.ResponseConsumer
import strings.StringResources
import app.click2.DetailRouter
import com.pelrito.meet.biz.liv.evaluation.mvp.EvaluationActivity
import com.pelrito.meet.biz.liv.evaluation.mvp.EvaluationSubmitArgs
import com.pelrito.meet.biz.liv.evaluation.mvp.EvaluationTag
import com.pelrito.meet.biz.liv.evaluation.mvp.Recommend
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.utils.logger.LogServer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody.Companion.toRequestBody

class EvaluationPresenter(var activity: EvaluationActivity) : EvaluationView {
    /**
     * Assigned from outside after construction; showSelectedTag, showEmpty, showError and the
     * submit callback throw until it is set.
     */
    lateinit var view: ProfileView

    // activity传递过来的
    val opponentUserId: String?
    val opponentNickname: String?
    val opponentAvatarUrl: String?
    val channelName: String?
    val opponentGender: Int
    /**
     * Drawn by showEmpty, and by showSelectedTag while showRecommended is true; a null list is
     * passed to the view unchanged.
     */
    var recommendedTags: List<EvaluationTag?>? = null
    var allTags: ArrayList<EvaluationTag?>
    /**
     * Null until the first toggle or a showEmpty/showError reset; hideLoading refuses to submit
     * while it is null or empty.
     */
    var selectedTags: ArrayList<EvaluationTag?>? = null
    var score = 0 // from setTotalCount()
    /**
     * Only the values 2 and 3 have a toast text; with any other cap, a tap beyond the cap is
     * rejected silently.
     */
    var maxTags = 3
    var showRecommended =
        true
    /**
     * Set by PostedCallbackRunnable once the request ends, whether it failed or succeeded.
     */
    var submitted = false
    var disposable: LambdaObserver<*>

    init {
        opponentUserId = activity.getIntent().getStringExtra("opposite_user_id")
        opponentNickname = activity.getIntent().getStringExtra("opposite_nickname")
        opponentAvatarUrl = activity.getIntent().getStringExtra("opposite_avatar_url")
        channelName = activity.getIntent().getStringExtra("channel_name")
        // Missing extras yield null strings and a gender of 0.
        opponentGender = activity.getIntent().getIntExtra("opposite_gender", 0)
        allTags = ArrayList()
        // The insertion order here is the display order used by showError; each selected tag's
        // serverTag is what gets submitted.
        allTags.add(EvaluationTag(StringResources.getString("bad_connection"), "Bad connection"))
        allTags.add(EvaluationTag(StringResources.getString("fake_pics"), "Fake pics"))
        allTags.add(EvaluationTag(StringResources.getString("dim_light"), "Dim light"))
        allTags.add(EvaluationTag(StringResources.getString("bad_attitude"), "Bad attitude"))
        allTags.add(
            EvaluationTag(
                StringResources.getString("communication_problem"),
                "Communication problem"
            )
        )
        allTags.add(EvaluationTag(StringResources.getString("ugly"), "Ugly"))
        allTags.add(EvaluationTag(StringResources.getString("fat"), "Fat"))
        allTags.add(EvaluationTag(StringResources.getString("old"), "Old"))
        allTags.add(EvaluationTag(StringResources.getString("others"), "Others"))
        allTags.add(EvaluationTag(StringResources.getString("not_sexy"), "Not sexy"))
        // Subscribes to call events for the lifetime of the presenter; the returned observer is
        // kept in disposable. A new outgoing call (for example to a recommended broadcaster from
        // the profile opened here) closes the evaluation.
        val callStarts = io.reactivex.internal.observers.LambdaObserver<String>({ closeEvaluation() },
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer())
        CallEvents.stringSubject.subscribe(callStarts)
        disposable = callStarts
    }

    override fun showSelectedTag(tag: EvaluationTag?) {
        if (submitted) return
        if (selectedTags == null) selectedTags = ArrayList()
        // A tap on an already selected tag deselects it. For example, with maxTags 3 and [A,B,C]
        // selected, tapping B leaves [A,C], while tapping D shows the three-more toast and leaves
        // the list unchanged.
        if (selectedTags!!.contains(tag)) {
            selectedTags!!.remove(tag)
        } else {
            if (selectedTags!!.size >= maxTags) {
                var error: String = ""
                if (maxTags == 2) {
                    error = StringResources.getString("evaluation_error_two_more")
                } else if (maxTags == 3) {
                    error = StringResources.getString("evaluation_error_three_more")
                } else {
                    return
                }
                ToastHelper.instance.show(error)
                return
            }
            selectedTags!!.add(tag)
        }
        // Redraws whichever list is active, together with the updated selection.
        val list: List<EvaluationTag?>?
        list = if (showRecommended) {
            recommendedTags
        } else {
            allTags
        }
        view.showTags(list, selectedTags)
    }

    /**
     * Opens the recommended broadcaster's profile and logs an evaluation client event carrying
     * that broadcaster's id.
     */
    override fun showRecommend(recommend: Recommend) {
        val recommendId = recommend.broadcasterId
        DetailRouter.DetailNavigator.openDetail(recommendId)
        val log = ClientEventLog()
        log.event = "evaluation"
        log.extData = "recommend"
        log.extData1 = recommendId
        LogServer.instance.logByType(EventType.ClientEvent, log)
    }

    /**
     * Performs the submission. It requires at least one selected tag and shows a loading dialog.
     * It sends the channel, the score and the server tags as Gson JSON through
     * ApiService.deleteGiftLastHash, runs the request on the io scheduler and handles the result
     * on the main thread.
     */
    override fun hideLoading() {
        if (this.submitted) return
        if (selectedTags == null || selectedTags!!.isEmpty()) {
            ToastHelper.instance.show("Please select evaluation.")
            return
        }
        val loadingDialogController = LoadingDialogController(this.activity)
        loadingDialogController.show()
        val submit = EvaluationSubmitArgs()
        submit.setChannelName(this.channelName)
        submit.setScore(this.score)
        val serverTags = ArrayList<String?>()
        for (tag: EvaluationTag? in selectedTags!!) {
            serverTags.add(tag!!.serverTag)
        }
        submit.setTags(serverTags)
        // The same observer is handed to both the response and the error consumer.
        val observer = SubmitObserver(this, loadingDialogController)
        val submitJson = GsonHolder.gson.toJson(submit)
        val postBody = submitJson.toRequestBody()
        ServiceFactory.create(
            "https://api.demo.example",
            "HOST",
            "https://api.demo.example",
            ApiService::class.java
        ).deleteGiftLastHash(postBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseConsumer(4, observer), ErrorConsumer(4, observer))
    }

    /**
     * If dismissDialog throws (for example because view is unset), finish and the reset of
     * currentCall are skipped and the exception is swallowed.
     */
    fun closeEvaluation() {
        try {
            view.dismissDialog()
            this.activity.finish()
            WelroRoController.currentCall = null
        } catch (e: Exception) {
        }
    }

    override fun showLoading() {
        // A missing opponent id is passed on as an empty string.
        DetailRouter.DetailNavigator.openDetail(opponentUserId ?: "")
    }

    override fun onDialogDismissed() {
        closeEvaluation()
    }

    /**
     * Resets to recommended mode with a cap of 3 and level 1. The same empty list is both handed
     * to the view and kept as selectedTags, so later toggles change the list the view holds.
     */
    override fun showEmpty() {
        maxTags = 3
        showRecommended = true
        val list = ArrayList<EvaluationTag?>()
        selectedTags = list
        view.showTags(recommendedTags, list)
        view.setLevel(1)
    }

    /**
     * Same reset as showEmpty, except that the full catalogue is drawn.
     */
    override fun showError() {
        maxTags = 3
        showRecommended = false
        val list = ArrayList<EvaluationTag?>()
        selectedTags = list
        view.showTags(allTags, list)
        view.setLevel(1)
    }

    override fun setTotalCount(k: Int) {
        // Stored without checks and sent unchanged at submit; it stays 0 if never set.
        score = k
    }

    // 提交评价的回调，结果切回主线程处理
    class SubmitObserver(
        val presenter: EvaluationPresenter,
        private val loadingDialog: LoadingDialogController
    ) : BaseResponseHandler<BaseResponse<Any?>>() {
        /**
         * Failure and success take the same path, so the dialog closes and submitted becomes true
         * in both cases.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            AndroidSchedulers.mainThread().scheduleDirect(PostedCallbackRunnable(0, this, loadingDialog))
        }

        override fun onResponse(response: BaseResponse<Any?>?) {
            super.onResponse(response)
            AndroidSchedulers.mainThread().scheduleDirect(PostedCallbackRunnable(0, this, loadingDialog))
        }
    }
}
