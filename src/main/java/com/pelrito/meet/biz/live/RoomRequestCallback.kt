/*
 * Response handler for the room lookup request: it logs the response and, when the returned room
 * has a nonzero status, updates the activity's room state and records that the room was opened.
 */
package com.pelrito.meet.biz.live

import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper
import com.pelrito.meet.network.BaseResponse
import logging.LogConfig
import app.common.LogBuffer

class RoomRequestCallback(private val activity: LiveRoomActivity) : BaseResponseHandler<BaseResponse<SearchLiveRoomItem>>() {

    override fun onError(t: Throwable) {
        super.onError(t)
        // Debug-level message; only formatted when arguments are supplied
        val args = emptyArray<Any>()
        if (LogConfig.level <= 2 && args.isNotEmpty()) {
            String.format("房间请求错误", *args)
        }
    }

    override fun onResponse(response: BaseResponse<SearchLiveRoomItem>?) {
        super.onResponse(response)
        LogBuffer.Default.d("DeepLinkRouterManager", "房间请求数据${response?.toString()}")
        // A null response or null data ends here with nothing done beyond the log line.
        response?.data?.let {
            // Status 0 returns early, so the room state is left unchanged and no open event is
            // logged.
            if (it.status == 0) {
                return
            }
            // The state update runs before the open log, and it always passes state 2 with
            // fromDeepLink false, whatever nonzero status came back.
            activity.updateRoomState(2, fromDeepLink = false)

            LiveRoomOpenLogHelper.openLiveRoom(
                item = it,
                pushType = "public_message"
            )
        }
    }
}
