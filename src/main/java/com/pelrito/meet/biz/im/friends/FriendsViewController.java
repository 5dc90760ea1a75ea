package com.pelrito.meet.biz.im.friends;

import android.content.Context;
import android.view.LayoutInflater;

import app.common.AppContextHolder;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.RefreshListBinding;
import app.friends.ActionConsumer;
import app.friends.FriendListData;
import app.friends.FriendsFragment;
import friends.FriendsPresenterContract;
import friends.FriendsViewContract;
import app.imageload.DrawableHelper;
import observers.CallbackObserver;
import refresh.RefreshViewHolder;
import strings.StringResources;
import app.account.util.EventStreams;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.android.exoplayer2.offline.f_2;
import com.lorsavio.meet.R;

public final class FriendsViewController implements FriendsViewContract, FriendListAdapter.FriendsListener, BGARefreshLayout.d, FriendListAdapter.FriendActionListener {
    public FriendsPresenterContract presenter;
    public FriendListAdapter adapter;
    public boolean loadMoreTriggered = false;
    public CallbackObserver friendListSubscription = null;
    public CallbackObserver followSubscription = null;
    public CallbackObserver onlineSubscription = null;
    public CallbackObserver unfollowSubscription = null;
    public CallbackObserver messageSubscription = null;
    public FriendListData loadCallback = new FriendListData() {
    };
    public FriendsFragment fragment;
    public final RefreshListBinding binding;

    public FriendsViewController(FriendsFragment fragment) {
        new Placeholder();
        this.fragment = fragment;
        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        binding = (RefreshListBinding) ViewDataBinding.g(layoutInflater, R.layout._fragment_friends, null, false, null);
        // This controller receives the refresh layout's callbacks: d() for refresh and c() for
        // load-more.
        binding.refreshLayout.setDelegate(this);

        Context context = AppContextHolder.context;
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(context, false);
        refreshViewHolder.pullDownRefreshText = StringResources.get("pull_down_refresh");
        refreshViewHolder.loadingMoreText = StringResources.get("loading");
        refreshViewHolder.releaseRefreshText = StringResources.get("release_to_refresh");
        refreshViewHolder.refreshingText = StringResources.get("loading");
        binding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
        DrawableHelper.loadIntoView(binding.emptyImage, "_ic_list_empty.png");
        // Five event-stream subscriptions are kept in fields so they can be disposed later.
        friendListSubscription = EventStreams.followingStream.subscribe(new com.brirotec.android.a_2(this, 1));
        followSubscription = EventStreams.followerStream.subscribe(new ActionConsumer(this, 0));
        onlineSubscription = EventStreams.tokenStream.subscribe(new com.facebook.e_2(this, 3));
        unfollowSubscription = EventStreams.avatarStream.subscribe(new f_2(this, 1));
        messageSubscription = EventStreams.userIdStream.subscribe(new com.facebook.gamingservices.a_2(this, 2));
    }

     public final void loadMoreIfNeeded() {
          // Does nothing until the adapter is set.
          if (adapter == null) {
              return;
          }
         RecyclerView.LayoutManager layoutManager = binding.list.getLayoutManager();

         // Other layout managers are skipped, because the last visible position is only read from
         // LinearLayoutManager.
         if (layoutManager instanceof LinearLayoutManager) {
                presenter.appendFriends(((LinearLayoutManager) layoutManager).findLastVisibleItemPosition(), adapter.getItemCount(), adapter.items);
         }
     }

         @Override
         public final boolean c() {
             // If a load-more was already started from bind, this only ends the layout's loading
             // state. Returning true lets the layout show its load-more state.
             if (!loadMoreTriggered) {
                 presenter.loadMore();

             } else {
                 binding.refreshLayout.c();
             }
             return true;
         }

     @Override
     public final void d() {
         // A pull-down refresh reloads the whole friend list.
         presenter.showFriendList(loadCallback);
     }

    public static final class Placeholder {
    }
}
