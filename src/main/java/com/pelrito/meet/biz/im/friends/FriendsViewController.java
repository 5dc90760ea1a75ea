/*
 * Owns the friends screen's views. It inflates the layout, sets the pull-to-refresh texts, listens
 * to app-wide event streams to reload the list, and relays refresh and load-more gestures to the
 * presenter. The constructor sets neither presenter nor adapter. Until they are set, reloadFriends
 * skips and loadMoreIfNeeded returns, but the refresh callbacks call the presenter directly. The
 * five stream subscriptions are kept in fields so their owner can dispose them.
 */
package com.pelrito.meet.biz.im.friends;

import android.content.Context;
import android.view.LayoutInflater;

import app.common.AppContextHolder;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RefreshListBinding2;
import app.friends.ActionConsumer;
import app.friends.FriendListData;
import app.friends.FriendsFragment;
import friends.FriendsPresenterContract;
import friends.FriendsViewContract;
import app.imageload.DrawableHelper;
import observers.CallbackObserver;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import strings.StringResources;
import app.account.util.EventStreams;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorsavio.meet.R;

public final class FriendsViewController implements FriendsViewContract, FriendListAdapter.FriendsListener, BGARefreshLayout.BGARefreshLayoutDelegate, FriendListAdapter.FriendActionListener {
    public FriendsPresenterContract presenter;
    public FriendListAdapter adapter;
    /**
     * Set by the adapter once binding reaches six items before the end. While it is true, a
     * load-more gesture only closes the footer.
     */
    public boolean loadMoreTriggered = false;
    public io.reactivex.disposables.Disposable friendListSubscription = null;
    public io.reactivex.disposables.Disposable followSubscription = null;
    public io.reactivex.disposables.Disposable onlineSubscription = null;
    public io.reactivex.disposables.Disposable unfollowSubscription = null;
    public io.reactivex.disposables.Disposable messageSubscription = null;
    /**
     * Passed to showFriendList on every reload; it declares no members of its own.
     */
    public FriendListData loadCallback = new FriendListData() {
    };
    public FriendsFragment fragment;
    public final RefreshListBinding2 binding;

    public FriendsViewController(FriendsFragment fragment) {
        new Placeholder();
        this.fragment = fragment;
        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        // Inflated with no parent and not attached, so whoever displays the screen must add the
        // binding's root view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout._fragment_friends, null, false);
        // This controller receives the refresh layout's callbacks: refresh and load-more.
        binding.refreshLayout.setDelegate(this);

        Context context = AppContextHolder.context;
        // Passing false disables this holder's load-more footer.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, false);
        refreshViewHolder.setPullDownRefreshText(StringResources.get("pull_down_refresh"));
        refreshViewHolder.setLoadingMoreText(StringResources.get("loading"));
        refreshViewHolder.setReleaseRefreshText(StringResources.get("release_to_refresh"));
        refreshViewHolder.setRefreshingText(StringResources.get("loading"));
        binding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
        DrawableHelper.loadIntoView(binding.backButton, "_ic_list_empty.png");
        // Five event-stream subscriptions are kept in fields so they can be disposed later.
        // A follow or unfollow made elsewhere (conversation, profile, more dialog) reloads the
        // list; a special-follow change made here only updates its row.
        friendListSubscription = EventStreams.followingStream.subscribe(follow -> reloadFriends());
        followSubscription = EventStreams.followerStream.subscribe(new ActionConsumer(this, 0));
        onlineSubscription = EventStreams.tokenStream.subscribe(userId -> reloadFriends());
        unfollowSubscription = EventStreams.avatarStream.subscribe(userId -> reloadFriends());
        messageSubscription = EventStreams.userIdStream.subscribe(userId -> reloadFriends());
    }

    /**
     * A null presenter means event-driven reloads that arrive before it is set are dropped.
     */
    private void reloadFriends() {
        if (presenter != null) {
            presenter.showFriendList(loadCallback);
        }
    }

     /**
      * Sends the last visible position, the item count and the current items so the presenter can
      * schedule a preload. Needs a LinearLayoutManager and a non-null presenter once the adapter
      * exists.
      */
     public final void loadMoreIfNeeded() {
          if (adapter == null) {
              return;
          }
         RecyclerView.LayoutManager layoutManager = binding.list.getLayoutManager();

         if (layoutManager instanceof LinearLayoutManager) {
                presenter.appendFriends(((LinearLayoutManager) layoutManager).findLastVisibleItemPosition(), adapter.getItemCount(), adapter.getItems());
         }
     }

         @Override
         public final boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
             // If the adapter has already started paging, the footer is just closed instead of
             // calling loadMore a second time.
             if (!loadMoreTriggered) {
                 presenter.loadMore();

             } else {
                 binding.refreshLayout.endLoadingMore();
             }
             return true;
         }

     @Override
     public final void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
         // Both a pull-down and a programmatic beginRefreshing reload the full list through the
         // presenter.
         presenter.showFriendList(loadCallback);
     }

    public static final class Placeholder {
    }
}
