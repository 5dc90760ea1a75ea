/*
 * Handles the response of the VIP wall refresh sent by AnchorWallPresenter.loadPage. Failures are
 * turned into a toast or passed to AnchorWallPresenter.onRequestError, and a valid refresh result
 * is handed to a DelayedTask on the main thread.
 */
package app.valneza

import app.billing.DelayedTask
import app.network2.BaseResponseHandler
import app.valneza.SingleWallView.RefreshCallback
import com.pelrito.meet.network.BaseResponse

/**
 * Request handler of anchor wall
 */
class PopularRequestCallback(
    val presenter: AnchorWallPresenter,
    val requestKey: String,
    callback: RefreshCallback?
) : BaseResponseHandler<BaseResponse<*>>() {

    /**
     * Assigning a RefreshCallback here works because RefreshCallback is a PopularCallback; it may
     * be null.
     */
    val callback: PopularCallback? = callback

    override fun onError(t: Throwable) {
        super.onError(t)
        // Network errors surface to the user only for refreshes; a failed load-more is silent
        // here.
        if (requestKey == presenter.refreshingAction) {
            presenter.showToast(callback, "Server error.")
        }
    }

    override fun onResponse(data: BaseResponse<*>?) {
        super.onResponse(data)
        if (data == null) {
            // A missing body is reported with the code -8888 so it can be told apart from server
            // codes.
            AnchorWallPresenter.onRequestError(presenter, requestKey, -8888, null, callback)
            return
        }
        if (data.code != 0 || data.data == null) {
            AnchorWallPresenter.onRequestError(presenter, requestKey, data.code, null, callback)
            return
        }
        // Only refresh results are handed on; a successful load-more response is dropped here.
        if (requestKey == presenter.refreshingAction) {
            presenter.compositeDisposable.add(io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(DelayedTask(presenter, 1, callback, data)))
        }
    }

}
