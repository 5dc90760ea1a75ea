/*
 * Handles the avatar lookup reply for an anchor list. On success the presenter applies the
 * returned avatars to that list, and the list is then delivered to the callbacks on the main
 * thread. An error, a null reply, a nonzero code or missing data schedules the failure runnable
 * instead. Each main-thread task is added to the presenter's composite disposable, so disposing it
 * drops tasks that are still pending.
 */
package app.valneza

import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.wall.singlewall.AnchorPopular
import com.pelrito.meet.biz.wall.singlewall.UserOssAvatar
import com.pelrito.meet.network.BaseResponse
import io.reactivex.android.schedulers.AndroidSchedulers

class PopularListCallback(
    val callback: WallCallback?,
    val listener: PopularCallback?,
    val manager: AnchorWallPresenter,
    val anchorPopulars: ArrayList<AnchorPopular>
) :
    BaseResponseHandler<Any?>() {
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        this.manager.compositeDisposable.add(
            AndroidSchedulers.mainThread()
                .scheduleDirect(failure())
        )
    }

    override fun onResponse(result: Any?) {
        val response: BaseResponse<ArrayList<UserOssAvatar>>? =
            result as BaseResponse<ArrayList<UserOssAvatar>>?
        super.onResponse(result)
        // Code 0 with non-null data is the only success case.
        if (response == null || response.code != 0 || response.data == null) {
            this.manager.compositeDisposable.add(
                AndroidSchedulers.mainThread().scheduleDirect(failure())
            )
            return
        }
        this.manager.applyAvatarUrls(response.data, this.anchorPopulars)
        this.manager.compositeDisposable.add(
            AndroidSchedulers.mainThread().scheduleDirect(
                NotifyRoomListTask(callback, listener, this.anchorPopulars)
            )
        )
    }

    /** A failed lookup ends the paging and refresh states without a list. */
    private fun failure() = Runnable {
        callback?.onRefresh()
        listener?.onEmpty()
    }
}
