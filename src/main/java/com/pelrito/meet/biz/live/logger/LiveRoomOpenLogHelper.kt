/*
 * Times how long a live room takes to open and reports it once as a LiveRoomOpen trace event, and
 * also opens a room through the router. The companion object holds the timing marks as shared
 * fields. initTime clears them and starts the clock, and logRoomOpen or logError turns them into
 * costs and records one event until initTime runs again. The class also serves as the
 * RequestInterceptor for startFlow, passing granted and denied results on to
 * RequestResultDispatcher.
 */
package com.pelrito.meet.biz.live.logger

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskCache.Writer
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import io.reactivex.disposables.Disposable
import java.io.File
import kotlin.math.min
import app.common.LogBuffer
import io.reactivex.CompletableObserver
import request.ConnectingEventListener
import request.RequestFragment
import request.RequestInterceptor
import request.RequestResultDispatcher
import router.Router

class LiveRoomOpenLogHelper: DiskCache, CompletableObserver, RequestInterceptor {
    override fun clear() {
    }

    override fun onComplete() {
    }

    override fun onSubscribe(disposable: Disposable) {
    }

    override fun onRequestGranted(
        activity: Activity,
        items: ArrayList<*>,
        queued: ArrayList<*>,
        showAll: Boolean,
        listener: ConnectingEventListener
    ) {
        // Only the queued list, the showAll flag and the listener are passed on; the activity and
        // the items list are not used here or in onRequestDenied.
        RequestResultDispatcher.notifyGranted(queued, showAll, listener)
    }

    override fun onRequestDenied(
        activity: Activity, items: ArrayList<*>?, queued: ArrayList<*>?, showAll: Boolean, listener: ConnectingEventListener
    ) {
        RequestResultDispatcher.notifyDenied(queued, showAll, listener)
    }

    override fun get(request: Key): File? {
        return null
    }

    override fun put(request: Key, action: Writer) {
    }

    override fun delete(request: Key) {
    }

    override fun onError(e: Throwable) {
    }


    fun startFlow(
        activity: Activity,
        items: List<String>,
        listener: ConnectingEventListener
    ) {
        // The items are copied into a new ArrayList and this helper is passed as the interceptor,
        // so the outcome comes back through onRequestGranted or onRequestDenied.
        RequestFragment.launch(activity, ArrayList(items), this, listener)
    }

    fun onResult(items: ArrayList<*>, showAll: Boolean) {
        throw NullPointerException()
    }

    companion object {

        /**
         * 打开直播间
         * @param item                  房间信息
         * @param pushType              进房场景
         * @param enterFrom             进入直播间的入口
         * @param pageUKey              频道名称
         */
        fun openLiveRoom(item: SearchLiveRoomItem, pushType: String?, enterFrom: String? = null, pageUKey: String? = null) {
            // 游戏房间
            if (item.isGameRoom) {
                // Both branches put the room item, serialized under room_bundle, and the same
                // extras into the route. They differ only in the path: game rooms go to
                // /livegame/room, all others to /livestream/room.
                val bundle = Bundle()
                bundle.putSerializable("room_bundle", item)
                // FLAG_ACTIVITY_NEW_TASK lets the navigation start an activity even when it is not
                // made from an activity context.
                Router.getInstance().build("/livegame/room")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withBundle("room_bundle", bundle)
                    .withString("room_channel_id", item.channelId)
                    .withString("key_enter_scenes", pushType)
                    .withString("key_enter_from", enterFrom)
                    .withString("channel_name", pageUKey)
                    .navigation()
            }
            // 普通房间
            else {
                val bundle = Bundle()
                bundle.putSerializable("room_bundle", item)
                Router.getInstance().build("/livestream/room")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withBundle("room_bundle", bundle)
                    .withString("room_channel_id", item.channelId)
                    .withString("key_enter_scenes", pushType)
                    .withString("key_enter_from", enterFrom)
                    .withString("channel_name", pageUKey)
                    .navigation()
            }
        }



        /**
         * These marks live in the companion object, so one set is shared by every caller and only
         * one room open can be timed at a time. Costs are differences of marks, so every mark must
         * come from the same clock as launchStartTime.
         */
        var launchStartTime = 0L // 起播计时起点
        var pageStartTime = 0L // 直播页开始创建时间
        var channelReadyTime = 0L // channelReady 的时间
        var networkStartTime = 0L // 开始连接的时间
        var loadEndTime = 0L // 页面加载完成的时间
        var firstFrameTime = 0L // 起播时间
        var roomEnterTime = 0L // 房间进入时间
        var roomInitTime = 0L // 房间成功初始化
        var videoRenderTime = 0L // first video frame shown (RTMP stream)
        var audioRenderTime = 0L // first audio rendered (RTMP stream)
        /**
         * Set after a report; while it is true, logRoomOpen records nothing more.
         */
        var logged = false
        /**
         * Copied into every report as it stands; initTime does not reset it.
         */
        var fromCache = false

        /** Starts the open timing of a room: the marks are cleared, the start is now, and the next open reports again. */
        fun initTime() {
            launchStartTime = System.currentTimeMillis()
            pageStartTime = 0L
            channelReadyTime = 0L
            networkStartTime = 0L
            loadEndTime = 0L
            firstFrameTime = 0L
            roomEnterTime = 0L
            roomInitTime = 0L
            logged = false
        }

        /** A step of opening the room failed: the open is reported with the code and the step's message. */
        fun logError(code: Int, msg: String?, step: String) = logRoomOpen(code, null, "$step:$msg")

        fun logRoomOpen(
            code: Int,
            agoraChennal: String?,
            msg: String?,
        ) {
            // Reports at most once per initTime. A second success or error for the same open only
            // writes a debug line.
            if (logged) {
                LogBuffer.instance.logDebug("LiveRoomOpenLogHelper","已经统计过了")
                return
            }
            // For any nonzero code the three costs stay 0, and only the code and message describe
            // the failure.
            var firstFrameCost = 0L
            var socketReadyCost = 0L
            var loginCost = 0L
            // 起播时间取进房时间与初始化时间中较小的值，为 0 时取其中非 0 的一个
            if (code == 0) {
                // Example: enter 1500 and init 1200 give 1200. Enter 1500 and init 0 give min 0;
                // the first let keeps 0 because init is 0, and the second let takes 1500. If both
                // are 0, the result stays 0.
                firstFrameTime = min(roomEnterTime,roomInitTime).let {
                    if (it == 0L) {
                        if (roomInitTime != 0L) roomInitTime else it
                    } else {
                        it
                    }
                }.let {
                    if (it == 0L) {
                        if (roomEnterTime != 0L) roomEnterTime else it
                    } else {
                        it
                    }
                }
                // A negative difference is reported as 0. For example, a first frame mark of 0
                // against a set launch start gives 0.
                firstFrameCost = (firstFrameTime - launchStartTime).takeIf { it >= 0 } ?: 0L
                // Unlike firstFrameCost, these two costs are plain differences with no clamping.
                socketReadyCost = channelReadyTime - pageStartTime
                loginCost =  loadEndTime - networkStartTime
            }
            val logData = LiveRoomOpenTraceLog(
                code,
                agoraChennal,
                msg,
                firstFrameCost,
                socketReadyCost,
                loginCost,
                fromCache
            )
            LiveLogServer.recordTraceEvent(LiveLogEvent2.LiveRoomOpen, logData)
            // logged is set only after the event has been recorded.
            logged = true
        }
    }
}
