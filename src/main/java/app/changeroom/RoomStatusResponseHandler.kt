/*
 * Applies a batch of room statuses to ChangeRoomDataManager. Every listed room reported with
 * status 0 is removed, except the current room, which is kept even when offline. The current room
 * is captured before removal and looked up again afterwards, so refreshCallback runs only when
 * removals before it shift its position.
 */
package app.changeroom

import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.network.BaseResponse
import app.common.DisplayUtils
import app.common.LogBuffer
import app.network2.BaseResponseHandler

class RoomStatusResponseHandler : BaseResponseHandler<BaseResponse<List<SearchLiveRoomItem>>>() {
    override fun onResponse(result: BaseResponse<List<SearchLiveRoomItem>>?) {
        super.onResponse(result)
        result.let {
            if (DisplayUtils.isRequestSucceeded(it)) {
                if (it!!.data != null && !it.data.isNullOrEmpty()) {

                    val offlineList: ArrayList<SearchLiveRoomItem> = ArrayList()
                    // A currentPosition of -1, or any out-of-range value, leaves no current room,
                    // so nothing is protected and no index is looked up again.
                    var currentItem = if (ChangeRoomDataManager.currentPosition in 0..<ChangeRoomDataManager.roomList.size) {
                        ChangeRoomDataManager.roomList[ChangeRoomDataManager.currentPosition]
                    } else {
                        null
                    }
                    // Each listed room is compared with every returned status. The current room is
                    // matched by channelId, so any entry sharing its channel is skipped too.
                    for (index in ChangeRoomDataManager.roomList) {
                        if (currentItem != null && currentItem.channelId == index.channelId) {
                            LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "refreshLiveRoomStatus 跳过当前")
                            continue;
                        }
                        for (item in it.data!!) {
                            // status 为 0 表示房间已下线
                            if (index.channelId == item.channelId && item.status == 0) {
                                offlineList.add(index)
                            }
                        }
                    }
                    LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "refreshLiveRoomStatus before roomList.size${ChangeRoomDataManager.roomList.size}")
                    if (offlineList.size > 0) {
                        // Example: rooms [A, B, C, D] with C current at index 2. If A is reported
                        // offline it is removed, C moves to index 1, currentPosition becomes 1 and
                        // the callback fires. Removing only D leaves index 2 and fires nothing.
                        ChangeRoomDataManager.roomList.removeAll(offlineList)
                    }
                    LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "refreshLiveRoomStatus after roomList.size${ChangeRoomDataManager.roomList.size}")
                    if (currentItem != null) {
                        if (!ChangeRoomDataManager.roomList.isNullOrEmpty()) {
                            LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "refreshLiveRoomStatus resetCurrentPosition before currentPosition${ChangeRoomDataManager.currentPosition}")
                            val currentPosition = ChangeRoomDataManager.roomList.indexOf(currentItem)
                            LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "refreshLiveRoomStatus resetCurrentPosition after currentPosition${currentPosition}")
                            if (currentPosition != ChangeRoomDataManager.currentPosition) {
                                ChangeRoomDataManager.currentPosition = currentPosition
                                ChangeRoomDataManager.refreshCallback?.onRefresh()
                            }
                        }
                    }
                }
                // Logged for any successful request, including one with empty data.
                LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "refreshLiveRoomStatus is Success")
            }
        }
    }


}
