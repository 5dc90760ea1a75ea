/*
 * Drives the friends list. It loads the list, schedules background preloading, toggles a friend's
 * special follow through the social API, opens profiles on clicks and runs a periodic refresh. A
 * Handler-based heartbeat reposts itself every ten seconds and asks the view controller to load
 * more once the last refresh is at least ten seconds old. Pin and unpin requests show a loading
 * dialog that onSpecialFollowResult closes before it flips the friend's flag, broadcasts a
 * UserFollow and redraws the row. viewDelegate is cast to FriendsViewController throughout, so it
 * must be that class.
 */
package com.pelrito.meet.biz.im.friends;

import android.os.Handler;
import android.text.TextUtils;


import app.network2.ApiService;
import app.network2.SocialApi;
import app.common.ToastHelper;
import app.dialog.LoadingDialogController;
import app.dispatch.ServiceFactory;
import disposables.DisposableContainer;
import app.friends.FriendListCallback;
import app.friends.FriendListData;
import app.friends.FriendPinCallback;
import app.friends.FriendUnpinCallback;
import app.friends.FriendsFragment;
import friends.FriendsPresenterContract;
import friends.FriendsViewContract;
import app.friends.PreloadFriendsTask;
import functions.RxFunctions;
import app.live.ErrorResponseConsumer;
import app.live.ResponseConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import observers.CallbackObserver;
import io.reactivex.Observable;
import app.click2.DetailRouter;
import schedulers.IoScheduler;
import app.account.util.EventStreams;

import com.pelrito.meet.network.BaseResponse;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class FriendsPresenter implements FriendsPresenterContract {
     /**
      * Both timestamps start at 0, so a first check sees an elapsed time far above every
      * threshold.
      */
     public long lastHeartbeatTime = 0L;
     public long lastRefreshTime = 0L;
     public Handler handler = new Handler();
     public DisposableContainer disposables = new DisposableContainer();
     /**
      * Reposts itself before checking, so it runs every ten seconds until removeCallbacks stops
      * it. The load itself is scheduled on the main thread.
      */
     public Runnable heartbeatTask = new Runnable() {
         @Override
         public void run() {
             FriendsPresenter.this.handler.postDelayed(this, 10000L);

             if (System.currentTimeMillis() - FriendsPresenter.this.lastRefreshTime >= 10000L) {
                 AndroidSchedulers.mainThread().scheduleDirect(() -> ((FriendsViewController) FriendsPresenter.this.viewDelegate).loadMoreIfNeeded());
             }
         }
     };
     public FriendsFragment view;
     public FriendsViewContract viewDelegate;

     public FriendsPresenter(FriendsFragment fragment, FriendsViewController viewController) {
          this.view = fragment;
          this.viewDelegate = viewController;
     }

     /**
      * Static, so callbacks pass the presenter in. The dialog is closed whatever the outcome. Only
      * code 0 with data true applies the change; code 0 with false or null data does nothing, and
      * any other code shows the server message if there is one. wasSpecialFollow is the state
      * before the request, so true becomes false.
      */
     public static void onSpecialFollowResult(FriendsPresenter presenter, boolean wasSpecialFollow, LoadingDialogController dialog, int position, BaseResponse response, Friend friend) {
         if (dialog != null && dialog.isShowing()) {
             dialog.dismiss();
         }
         if (response != null) {
             if (response.getCode() == 0 && response.getData() != null) {
                 // The data is cast to Boolean, so a payload of another type throws
                 // ClassCastException.
                 if ((Boolean) response.getData()) {
                     boolean specialFollow = !wasSpecialFollow;
                     UserFollow follow = new UserFollow();
                     follow.setFollow(specialFollow);
                     follow.setUserId(friend.getUserId());
                     follow.setFrom(UserFollow.FRIEND_LIST);
                     // Published on followerStream, which FriendsViewController subscribes to,
                     // before the local flag and row are updated.
                     EventStreams.followerStream.accept(follow);
                     friend.setSpecialFollow(specialFollow);
                     ((FriendsViewController) presenter.viewDelegate).adapter.notifyItemChanged(position);
                 }
             } else if (!TextUtils.isEmpty(response.getMsg())) {
                 String msg = response.getMsg();
                 Objects.requireNonNull(msg);
                 ToastHelper.Companion.show(msg);
             }
         }
     }

     // Full refresh at most every three minutes; online statuses every ten seconds.
     public final void heartbeat() {
          // Removing first keeps exactly one pending heartbeatTask however often heartbeat is
          // called.
          handler.removeCallbacks(this.heartbeatTask);
          handler.postDelayed(this.heartbeatTask, 10000L);

          // 180000 ms is three minutes. beginRefreshing makes the layout call
          // onBGARefreshLayoutBeginRefreshing, which reloads the whole list.
          if (System.currentTimeMillis() - lastHeartbeatTime >= 180000L) {
                ((FriendsViewController) viewDelegate).binding.refreshLayout.beginRefreshing();
          }

          // Uses a strict comparison where heartbeatTask uses >=, so at exactly 10000 ms only the
          // task loads.
          if (System.currentTimeMillis() - lastRefreshTime > 10000L) {
                ((FriendsViewController) viewDelegate).loadMoreIfNeeded();
          }
     }

    @Override
    public final void updateFriendAt(final int position, final Friend friend) {
         // Without a user id there is nothing to send, so no dialog appears.
         if (TextUtils.isEmpty(friend.getUserId())) {
             return;
         }
         // The current flag picks the request: pinned friends are unpinned and others pinned. The
         // callback gets the dialog, position and friend so it can finish through
         // onSpecialFollowResult.
         if (friend.isSpecialFollow()) {
             LoadingDialogController dialog = new LoadingDialogController(view.getActivity());
             dialog.show();
             SocialApi.removeSpecialFollow(friend.getUserId(), new FriendUnpinCallback(this, dialog, position, friend));
         } else {
             LoadingDialogController dialog = new LoadingDialogController(view.getActivity());
             dialog.show();
             SocialApi.addSpecialFollow(friend.getUserId(), new FriendPinCallback(this, dialog, position, friend));
         }
     }
    @Override
    public final void loadMore() {
    }
    @Override
    public final void appendFriends(final int lastVisiblePosition, final int itemCount, final ArrayList items) {
        // Clearing first cancels a preload that is still waiting, so rapid calls collapse into the
        // last one, which runs 500 ms later on the IO scheduler.
        disposables.clear();
        disposables.add(IoScheduler.io.scheduleDirect(new PreloadFriendsTask(this, lastVisiblePosition, itemCount, items), 500L, TimeUnit.MILLISECONDS));
    }
    @Override
    public final void showFriendList(final FriendListData listener) {
        // Both the success and the error consumer below wrap this one callback, so either outcome
        // reaches the view's FriendListData.
        FriendListCallback callback = new FriendListCallback(this, listener);
        Observable observable = ServiceFactory.create("https://api.service.example", "HOST", "https://api.service.example", ApiService.class).deleteConfigTopResult()
                .subscribeOn(IoScheduler.io).observeOn(AndroidSchedulers.mainThread());
        ResponseConsumer onNext = new ResponseConsumer(4, callback);
        ErrorResponseConsumer onError = new ErrorResponseConsumer(4, callback);
        RxFunctions.EmptyAction onComplete = RxFunctions.EMPTY_ACTION;
        RxFunctions.EmptyConsumer onSubscribe = RxFunctions.EMPTY_CONSUMER;
        observable.subscribe(new CallbackObserver<>(onNext, onError, onComplete, onSubscribe));
    }
     @Override
     public final void onFriendClick(final Friend friend) {
         if (TextUtils.isEmpty(friend.getUserId())) {
             return;
         }
         DetailRouter.Companion.openDetail(friend.getUserId());
     }

     /**
      * Same behavior as onFriendClick: the avatar also opens the profile, and an empty id is
      * ignored.
      */
     @Override
     public final void onAvatarClick(final Friend friend) {
          if (TextUtils.isEmpty(friend.getUserId())) {
                return;
          }
          DetailRouter.Companion.openDetail(friend.getUserId());
     }

}
