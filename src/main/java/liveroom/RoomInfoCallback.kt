/*
 * Handles the room-info response for one GameRoomFragment and turns it into a playing room. A
 * failed response only toasts and logs. A successful one stores the room on the fragment, leaves
 * on status 0, refreshes the presenter, and then builds playback. RTMP rooms get a
 * LiveStreamLayerView kept in liveStatusPoller, which is created once and reused after that. Other
 * rooms get a new LiveStreamLayer paired with a PlayerContainerView. The fragment holds all of the
 * state and also serves as the RTMP callback, the stream helper and the play callback.
 */
package liveroom

import android.view.View
import android.view.ViewGroup
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.MsgEventLog
import com.pelrito.meet.network.BaseResponse
import app.common.LogBuffer
import app.common.DisplayUtils
import app.common.ToastHelper
import strings.StringResources
import logging.LogConfig
import app.network2.BaseResponseHandler
import app.live.player.LiveStreamLayerView
import app.live.player.PlayerContainerView
import live.stream.LiveStreamLayer

/**
 * The room-info response handler — binds the live room to the fragment's
 * [GameRoomFragment.roomItem], then leaves a room whose status is 0, or starts the RTMP player
 * (RTMP rooms) or the stream layer with its player container (other rooms).
 */
class RoomInfoCallback(
    val owner: GameRoomFragment,
) : BaseResponseHandler<Any?>() {

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        val args = arrayOf<Any?>()
        // Only formatted when there are arguments to format.
        if (LogConfig.level <= 2 && args.isNotEmpty()) {
            val copy = args.copyOf(args.size)
            String.format("房间请求错误", *copy)
        }
        LiveLogServer.instance.logEvent(
            LiveLogEvent.CommonMsg,
            MsgEventLog("room info throw error " + throwable.message)
        )
    }

    /**
     * The unchecked cast lets a null response through, but any non-null object that is not a
     * BaseResponse throws ClassCastException.
     */
    override fun onResponse(response: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = response as BaseResponse<SearchLiveRoomItem>?
        super.onResponse(result)
        // On failure the fragment is left untouched; the log line shows "null" for both code and
        // message when the response itself is null.
        if (!DisplayUtils.isSuccess(result)) {
            ToastHelper.show(StringResources.getString("error"))
            LiveLogServer.instance.logEvent(
                LiveLogEvent.CommonMsg,
                MsgEventLog("room info error " + result?.code + ',' + if (result != null) result.msg else null)
            )
            return
        }
        // The room is stored before the status check, so a room with status 0 is still on the
        // fragment when leaveRoom runs; a null status is not 0 and proceeds.
        owner.roomItem = result?.data
        val status = result?.data?.status
        if (status == 0) {
            owner.leaveRoom(true)
            return
        }
        val roomItem: SearchLiveRoomItem? = owner.roomItem
        // The room's widgets show the room as loaded: its host, rank and buttons.
        roomItem?.let { owner.roomPresenter?.updateRoomInfo(it) }
        // On the RTMP path, playback starts only if the data also carries a stream URL; unlike the
        // other branch, updateLeaveState is never called here.
        if (roomItem != null && roomItem.isRtmpRoom) {
            LogBuffer.logD("DeepLinkRouterManager", "房间请求数据" + result?.toString())
            val data = result?.data
            // RTMP 流 —— 直接用 RTMP URL 拉流。
            if (data != null && data.isRtmpRoom == true && data.streamUrl != null) {
                var liveStatusPoller: LiveStreamLayerView? = owner.liveStatusPoller
                // On the first RTMP load the view is built from the fragment's context, which must
                // be attached or the !! throws, and it plays the URL directly.
                if (liveStatusPoller == null) {
                    liveStatusPoller = LiveStreamLayerView(owner.context!!)
                    owner.liveStatusPoller = liveStatusPoller
                    liveStatusPoller.channelId = owner.roomItem!!.channelId!!
                    owner.liveStatusPoller?.rtmpCallBack = owner
                    owner.liveStatusPoller?.setStartAfterPrepare(true)
                    owner.binding?.cardContainer?.addView(
                        owner.liveStatusPoller,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    owner.liveStatusPoller?.play(data.streamUrl!!)
                } else {
                    // A reused view gets no new URL; its existing video view is made visible and
                    // restarted.
                    liveStatusPoller.channelId = owner.roomItem!!.channelId!!
                    owner.liveStatusPoller?.rtmpCallBack = owner
                    owner.liveStatusPoller?.setStartAfterPrepare(true)
                    owner.binding?.cardContainer?.addView(
                        owner.liveStatusPoller,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    val rtmpCallBack = owner.liveStatusPoller?.videoView
                    if (rtmpCallBack != null) {
                        rtmpCallBack.visibility = View.VISIBLE
                        rtmpCallBack.start()
                    }
                }
            }
        } else {
            if (!owner.roomItem?.channelId.isNullOrEmpty()) {
                // The layer takes the channel as its room id and the container's play
                // implementation as its preview; the container gets the layer as its model only
                // after it has been added to the card container.
                val streamLayer = LiveStreamLayer(owner.requireActivity())
                streamLayer.roomId = owner.roomItem?.channelId!!
                streamLayer.streamHelper = owner
                owner.sessionManager = streamLayer
                owner.connectionHelper = PlayerContainerView(owner.requireContext())
                owner.connectionHelper?.playCallback = owner
                streamLayer.videoPreview = owner.connectionHelper?.playImpl
                owner.binding?.cardContainer?.addView(
                    owner.connectionHelper,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                owner.connectionHelper?.model = streamLayer
            }
            // This runs for every non-RTMP room, even when the channel id is empty and no player
            // was built.
            owner.updateLeaveState()
        }
    }
}
