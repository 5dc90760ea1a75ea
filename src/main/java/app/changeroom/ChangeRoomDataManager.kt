/*
 * Process-wide singleton holding the rooms the user can switch between, the index of the room now
 * shown, and paging state for the room search. loadMore requests a page of 20 rooms, drops offline
 * rooms, game rooms and channels already listed, and appends the rest. It then looks the current
 * room up again and calls refreshCallback when its index changed or a refresh was forced. The
 * loading flag allows one request at a time, and responses are handled on the main thread.
 * refreshRoomList seeds an empty list with the room being entered and starts the first load.
 */
package app.changeroom

import app.account.AccountManager
import com.pelrito.meet.biz.live.PageData
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.network.BaseResponse
import app.common.LogBuffer
import functions.RxFunctions
import app.retrofit.RetrofitProvider
import schedulers.IoScheduler
import app.live.CallbackDispatcherFour
import app.live.CallbackDispatcherOne
import app.live.LiveRoomApi
import io.reactivex.android.schedulers.AndroidSchedulers
import app.network2.BaseResponseHandler
import observers.CallbackObserver

object ChangeRoomDataManager {

    val roomList = ArrayList<SearchLiveRoomItem>()

    /**
     * -1 means no current room; refreshRoomList, loadMore and RoomStatusResponseHandler all set
     * it.
     */
    var currentPosition = -1

    private var loading = false
    /**
     * Set from the last response's hasMore; while true, the next qualifying load restarts at page
     * 1 instead of advancing.
     */
    private var noMore = false
    private var currentPage = 1;

    var refreshCallback: RefreshCallback? = null

    interface RefreshCallback {
        fun onRefresh()
    }

    fun loadMore(forceRefreshList: Boolean) {
        LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "loadMore roomList")
        if (loading) {
            LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "loadMore roomList isOnloading return")
            return
        }
        var resetPageNum = false;
        // With two or more rooms, a request is made only near either end. For 20 rooms,
        // currentPosition 17 gives 20 - 17 + 1 = 4, below 5, so it loads; currentPosition 10 gives
        // 11 and returns. Any currentPosition under 5 loads.
        if (!roomList.isNullOrEmpty() && roomList.size != 1) {
            if ((roomList.size - currentPosition + 1) < 5 || currentPosition < 5) {
                LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "loadMore roomList 符合条件 刷新")
                if (!noMore) {
                    currentPage++;
                    LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "loadMore roomList currentPage $currentPage ")

                } else {
                    LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "loadMore roomList noMore ")
                    currentPage = 1;
                    resetPageNum = true
                    LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "loadMore roomList currentPage $currentPage ")

                }
            } else {
                LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "loadMore roomList 不符合条件 return")
                return
            }
        } else {
            // An empty or single-room list always starts over at page 1 with the reset flag.
            currentPage = 1;
            resetPageNum = true
        }
        loading = true;
        val newPage: Int = currentPage;
        val responseHandler = object : BaseResponseHandler<BaseResponse<PageData<SearchLiveRoomItem>>>() {
            override fun onResponse(result: BaseResponse<PageData<SearchLiveRoomItem>>?) {
                super.onResponse(result)
                result?.let {
                    loading = false;
                    if (it.code == 0) {
                        // Missing data counts as having no more pages.
                        if (it.data?.hasMore() == true) {
                            noMore = false
                        } else {
                            noMore = true
                        }
                        LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "loadMore roomList data noMore ${noMore} ")

                        val newList = ArrayList<SearchLiveRoomItem>()
                        it.data?.getRecords()
                            ?.forEach { newItem ->
                                // status 为 0 表示房间已下线
                                val oldItem = newItem.status == 0
                                val roomExist = roomList.any { oldRoom ->
                                    oldRoom.channelId == newItem.channelId
                                }

                                // A record is kept only if its channel is not already listed, its
                                // status is not 0 and it is not a game room. Duplicates inside one
                                // page are not caught, since roomList grows only after the loop.
                                if (!roomExist && oldItem != true && !newItem.isGameRoom) {
                                    newList.add(newItem)
                                }
                            }
                        LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "loadMore newList newList${newList.size}")

                        //remember current room
                        val currentItem = if (currentPosition in 0..<roomList.size) {
                            roomList[currentPosition]
                        } else {
                            null
                        }
                        // currentItem is taken before appending so its index can be looked up
                        // again afterwards.
                        if (!newList.isNullOrEmpty()) {
                            roomList.addAll(newList)
                        }
                        LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "loadMore newList roomList.add(newList)${roomList.size}")

                        //reset current room if list changed
                        val position = roomList.indexOf(currentItem)
                        // Appending never moves earlier rooms, so the index normally stays the
                        // same and the callback runs only when forceRefreshList is set. An
                        // out-of-range currentPosition resolves to -1 and triggers it.
                        if (position != currentPosition || forceRefreshList) {
                            LogBuffer.Holder.instance.logDebug("ChangeRoomDataManager", "loadMore newList refreshStatusCallBack?.onRefresh()")
                            currentPosition = position
                            refreshCallback?.onRefresh()

                        }
                    }
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                roomList;
                loading = false
            }



        };
        // A signed-in account sends its token as a Bearer value; otherwise an empty string is
        // sent.
        RetrofitProvider.getDefaultRetrofit().create(LiveRoomApi::class.java)
            .searchRooms(
                if (AccountManager.accountInfo != null)
                    "Bearer " + AccountManager.accountInfo?.token
                else
                    "",
                newPage,
                20,
                "",
                "",
                resetPageNum,
                "1.1"
            ).subscribeOn(IoScheduler.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackObserver(
                    CallbackDispatcherOne(
                        0,
                        responseHandler
                    ), CallbackDispatcherFour(
                        0,
                        responseHandler
                    ), RxFunctions.emptyAction, RxFunctions.emptyConsumer
                )
            )
    }

    fun refreshRoomList(roomData: SearchLiveRoomItem?) {
        LogBuffer.Holder.instance.logWarning("ChangeRoomDataManager", "refreshListRoom roomList.size=${roomList.size}")
        roomData?.let {
            // Only an empty list is seeded; a list with exactly one room is left as is, and a null
            // room does nothing.
            if (roomList.size > 1) {
                return;
            } else if (roomList.isNullOrEmpty()) {
                roomList.add(it)
                val size = roomList.size
                // The room just added is the only entry, so this sets currentPosition to 0.
                for (index in 0 until size) {
                    val item = roomList[index]
                    if (item.channelId == it.channelId) {
                        currentPosition = index
                        break
                    }
                }
                // Forced, so the callback fires even though the position stays 0.
                loadMore(true)
            }
        }
    }
}
