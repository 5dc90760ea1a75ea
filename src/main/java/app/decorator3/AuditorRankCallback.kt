/*
 * Fills the dialog's three rank avatars from a rank response, then waits for the first audience
 * page before handing on to LiveRoomEventConsumer.
 */
package app.decorator3

import app.common.isResponseValid
import app.image.setVisibleOrGone
import app.live.LiveRoomEventConsumer
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.live.LiveContributeRankDataResp
import com.pelrito.meet.network.BaseResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class AuditorRankCallback(private val dialog: AnchorAuditorListPopupDialog) :
    BaseResponseHandler<BaseResponse<LiveContributeRankDataResp>>() {
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
    }

    override fun onResponse(t: BaseResponse<LiveContributeRankDataResp>?) {
        super.onResponse(t)
        if (!isResponseValid(t) || t?.data == null || t.data?.rankData == null) return
        val rankData = t.data?.rankData!!
        dialog.topAvatars.forEachIndexed { index, widget ->
            val visible = rankData.size > index
            widget.setVisibleOrGone(visible)
            if (visible) {
                widget.avatarUrl = rankData[index].avatar
                widget.userId = rankData[index].userId
            }
        }
        // Only the first true is taken; the relay replays its latest value, so if the first page
        // has already arrived this fires at once, on the main thread.
        val disposable = dialog.hasMoreSubject.filter { it }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { LiveRoomEventConsumer(dialog, 3).accept(it) }
        dialog.disposables.add(disposable)
    }
}
