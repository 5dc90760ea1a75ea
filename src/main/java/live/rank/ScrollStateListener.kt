/*
 * Reacts to scroll state changes of the rank list: each time scrolling stops it schedules a
 * LiveRoomTaskRunnable for the owner on the main thread after 500 ms, and when the owner has a
 * selfGroupView it plays avatarAnimator forward while scrolling and reverses it on idle.
 */
package live.rank

import androidx.recyclerview.widget.RecyclerView
import app.live.LiveRoomTaskRunnable
import java.util.concurrent.TimeUnit

class ScrollStateListener(
    private val owner: LiveRankView
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(LiveRoomTaskRunnable(owner, 2), 500L, TimeUnit.MILLISECONDS)
        }
        if (owner.selfGroupView != null) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                owner.avatarAnimator.start()
            } else {
                owner.avatarAnimator.reverse()
            }
        }
    }
}
