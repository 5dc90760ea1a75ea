/*
 * Handles the reply to a live room lookup: on success it logs the raw response and, when it
 * carries data, passes that item with the stored roomId and source to
 * LiveRoomOpenLogHelper.openLiveRoom; on error it defers to the base handler.
 */
package app.download

import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper
import com.pelrito.meet.network.BaseResponse
import app.common.LogBuffer
import logging.LogConfig
import app.network2.BaseResponseHandler

/**
 * 房间请求回调
 */
class LiveRoomRequestCallback(val roomId: String?, val source: String?) :
    BaseResponseHandler<BaseResponse<SearchLiveRoomItem>>() {
    override fun onError(t: Throwable) {
        super.onError(t)
        val args = emptyArray<Any>()
        // The message is only formatted when the log level allows it and arguments are given
        if (LogConfig.level <= 2 && args.isNotEmpty()) {
            String.format("房间请求错误", *args)
        }
    }

    override fun onResponse(r: BaseResponse<SearchLiveRoomItem>?) {
        super.onResponse(r)
        LogBuffer.Holder.instance.d("DeepLinkRouterManager", "房间请求数据${r?.toString()}")
        // A null response or null data ends handling here, so openLiveRoom is never called without
        // an item.
        val searchLiveRoom = r?.data ?: return
        LiveRoomOpenLogHelper.openLiveRoom(searchLiveRoom, roomId, source)
    }
}
