/*
 * Hooks the friends list's scroll state into the view controller's load-more check.
 */
package app.friends;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrito.meet.biz.im.friends.FriendsViewController;

/**
 * RecyclerView scroll listener that notifies the view controller when scrolling stops.
 */
public final class FriendScrollListener extends RecyclerView.OnScrollListener {
    public final FriendsViewController views;

    public FriendScrollListener(FriendsViewController views) {
        this.views = views;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE; dragging (1) and settling (2) are ignored, so the
        // check runs only after a drag or fling has fully stopped.
        if (newState == 0) {
            this.views.loadMoreIfNeeded();
        }
    }
}
