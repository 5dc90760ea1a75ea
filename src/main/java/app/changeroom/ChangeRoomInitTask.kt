package app.changeroom

/**
 * Started when a ChangeRoomController is made: makes sure the list of rooms to swipe through is
 * loaded (page 1 when it is empty, the next page when the current room is near an end).
 */
object ChangeRoomInitTask : Runnable {
    override fun run() {
        ChangeRoomDataManager.loadMore(false)
    }
}
