package app.valneza

import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.reader.jsapi.TaskRunnable
import com.pelrito.meet.biz.wall.singlewall.AnchorPopular
import com.pelrito.meet.biz.wall.singlewall.UserOssAvatar
import com.pelrito.meet.network.BaseResponse
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Handles the avatar URL request of one wall page: the resolved URLs are written into [result]
 * (cached ones stand in when the request fails), then the list goes to both callbacks on the main
 * thread.
 */
class ChatRoomManager(
    val callback: WallCallback?,
    val observer: PopularCallback?,
    val presenter: AnchorWallPresenter,
    val result: ArrayList<AnchorPopular>
) : BaseResponseHandler() {

    override fun onError(t: Throwable) {
        super.onError(t)
        deliver(null)
    }

    override fun onResponse(resp: Any?) {
        val response = resp as BaseResponse<*>?
        super.onResponse(response)
        val data = if (response != null && response.code == 0) response.data as ArrayList<UserOssAvatar>? else null
        deliver(data)
    }

    private fun deliver(data: ArrayList<UserOssAvatar>?) {
        presenter.applyAvatarUrls(data, result)
        presenter.compositeDisposable.add(AndroidSchedulers.mainThread().scheduleDirect(TaskRunnable(callback, observer, result)))
    }
}
