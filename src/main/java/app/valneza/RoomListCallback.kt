/*
 * Handles the room list reply for a load-more or a refreshing request, chosen by comparing type
 * with the presenter's two action values. Load-more drops entries whose user id was already seen
 * and then requests avatars for the page. Refresh resets paging state, rebuilds the seen-id list
 * and then delivers the list. Each outcome except an empty load-more page reports a trace event
 * with a result code and the elapsed time.
 */
package app.valneza

import android.os.SystemClock
import android.text.TextUtils
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.live.logger.LiveGetRoomListTraceLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.wall.singlewall.AnchorPopular
import com.pelrito.meet.network.BaseResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import tasks.UpdateUITask

class RoomListCallback(
    val manager: AnchorWallPresenter,
    val type: String,
    val callback: WallCallback?,
    val listener: PopularCallback?,
    val startTime: Long,
    val requestId: String,
    val source: String,
    val refresh: Boolean
) : BaseResponseHandler<Any?>() {
    /**
     * A failure thrown before any reply shows the load-more toast after one second, or a server
     * error toast on refresh. It is reported with code -100 and the throwable's text.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        if (type == manager.loadMoreAction) {
            manager.compositeDisposable.add(
                AndroidSchedulers.mainThread().scheduleDirect(
                    ToastRunnable(callback, ""),
                    1,
                    TimeUnit.SECONDS
                )
            )
        } else if (type == manager.refreshingAction) {
            manager.showToast(listener, "Server error")
        }
        // Elapsed time is SystemClock.elapsedRealtime minus startTime, so startTime must come from
        // the same clock.
        val liveLogEvents = LiveLogEvent2.Get1v1RoomListTotal
        LiveLogServer.instance.reportEvent(
            liveLogEvents.log_type,
            liveLogEvents.subtype,
            "event",
            false,
            LiveGetRoomListTraceLog(
                -100,
                throwable.toString(),
                SystemClock.elapsedRealtime() - startTime,
                requestId,
                source
            ),
            null,
            liveLogEvents.event_type,
            liveLogEvents.event_name
        )
    }

    override fun onResponse(result: Any?) {
        val response: BaseResponse<ArrayList<AnchorPopular>>? =
            result as BaseResponse<ArrayList<AnchorPopular>>?
        super.onResponse(result)
        // A null reply goes to the error handler with -8888 and to the trace log with -101.
        if (response == null) {
            AnchorWallPresenter.onRequestError(manager, type, -8888, callback, listener)
            val liveLogEvents = LiveLogEvent2.Get1v1RoomListTotal
            LiveLogServer.instance.reportEvent(
                liveLogEvents.log_type,
                liveLogEvents.subtype,
                "event",
                false,
                LiveGetRoomListTraceLog(
                    -101,
                    null,
                    SystemClock.elapsedRealtime() - startTime,
                    requestId,
                    source
                ),
                null,
                liveLogEvents.event_type,
                liveLogEvents.event_name
            )
            return
        } else if (response.code != 0) {
            AnchorWallPresenter.onRequestError(manager, type, response.code, callback, listener)
            val liveLogEvents = LiveLogEvent2.Get1v1RoomListTotal
            LiveLogServer.instance.reportEvent(
                liveLogEvents.log_type,
                liveLogEvents.subtype,
                "event",
                false,
                LiveGetRoomListTraceLog(
                    response.code,
                    response.msg,
                    SystemClock.elapsedRealtime() - startTime,
                    requestId,
                    source
                ),
                null,
                liveLogEvents.event_type,
                liveLogEvents.event_name
            )
            return
        }
        // Replacing null data with an empty list lets the casts below run without a null check; on
        // load-more this leads to the empty-page path.
        if (response.data == null) {
            response.data = ArrayList()
        }
        if (type == this.manager.loadMoreAction) {
            val arrayList = response.data as ArrayList<AnchorPopular>
            this.manager.hasMore = arrayList.size < this.manager.loadedCount

            // Created here when still null, so the loop below can use it with !!.
            if (this.manager.pendingIds == null) {
                this.manager.pendingIds = ArrayList()
            }
            // Every non-empty id is recorded; entries whose id was already seen are dropped
            with(arrayList.listIterator()) {
                while (hasNext()) {
                    val id = next().userId
                    if (!TextUtils.isEmpty(id)) {
                        val duplicate = this@RoomListCallback.manager.pendingIds!!.contains(id)
                        this@RoomListCallback.manager.pendingIds!!.add(id!!)
                        if (duplicate) {
                            remove()
                        }
                    }
                }
            }

            // A page left empty, whether by the server or by the dedup, ends with a toast delayed
            // by one second and returns before the success trace is reported.
            if (arrayList.isEmpty()) {
                this.manager.compositeDisposable.add(
                    AndroidSchedulers.mainThread().scheduleDirect(ToastRunnable(callback, ""), 1L, TimeUnit.SECONDS)
                )
                return
            } else {
                AnchorWallPresenter.requestAvatars(callback, null, manager, arrayList)
            }
        } else if (type == manager.refreshingAction) {
            // Both refresh branches set the same paging state and rebuild pendingIds from the new
            // list. When refresh is true, an UpdateUITask carrying the whole response is posted to
            // the main thread; when it is false, the list goes through the avatar request with
            // listener.
            if (refresh) {
                this.manager.hasMore = false
                this.manager.isLoadMoreAllowed = false
                val list = response.data
                this.manager.pendingIds = AnchorWallPresenter.collectUserIds(manager, list as ArrayList<AnchorPopular>)
                // Wall-clock time, unlike the elapsed-realtime duration used in the trace.
                manager.lastLoadTime = System.currentTimeMillis()
                val updateUITask = UpdateUITask(1, listener, response)
                manager.compositeDisposable.add(AndroidSchedulers.mainThread().scheduleDirect(updateUITask))
            } else {
                this.manager.hasMore = false
                this.manager.isLoadMoreAllowed = false
                val list = response.data
                this.manager.pendingIds = AnchorWallPresenter.collectUserIds(manager, list as ArrayList<AnchorPopular>)
                manager.lastLoadTime = System.currentTimeMillis()
                AnchorWallPresenter.requestAvatars(null, listener, manager, list as ArrayList<AnchorPopular>)
            }
        }
        // Reached after either branch, or when type matches neither action, with result code 0.
        val liveLogEvents = LiveLogEvent2.Get1v1RoomListTotal
        LiveLogServer.instance.reportEvent(
            liveLogEvents.log_type,
            liveLogEvents.subtype,
            "event",
            false,
            LiveGetRoomListTraceLog(
                0,
                response.msg,
                SystemClock.elapsedRealtime() - startTime,
                requestId,
                source
            ),
            null,
            liveLogEvents.event_type,
            liveLogEvents.event_name
        )
    }
}
