/*
 * Both paths move to the main looper before touching the loading dialog or the screen, so the
 * thread the answer arrives on does not matter.
 */
package app.evaluation2

import android.os.Handler
import android.os.Looper
import app.detail.presenter.BackgroundResultTask
import app.dialog.LoadingDialogController
import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse

/**
 * Receives the finished call's result (duration, recommendations) for the evaluation screen and
 * shows it on the main thread; on failure the loading dialog closes and so does the screen.
 */
class RecommendCallback(
    @JvmField val presenter: EvaluationPresenter,
    private val progress: LoadingDialogController
) : BaseResponseHandler<Any?>() {

    override fun onResponse(t: Any?) {
        // The answer is cast before posting; a null answer is passed on to BackgroundResultTask,
        // and a non-BaseResponse answer throws here.
        Handler(Looper.getMainLooper()).post(BackgroundResultTask(this, progress, t as BaseResponse<*>?, 1))
    }

    override fun onError(t: Throwable) {
        Handler(Looper.getMainLooper()).post {
            progress.dismiss()
            presenter.closeEvaluation()
        }
    }
}
