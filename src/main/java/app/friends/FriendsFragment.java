/*
 * Hosts the friends list: it builds the view controller and presenter, links them both ways and
 * starts a refresh when its view is created. Lifecycle callbacks drive the presenter's heartbeat,
 * calling it on resume or when shown and removing its task on pause or when hidden. On destroy it
 * releases the adapter's disposables and each subscription the controller holds.
 */
package app.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrito.meet.biz.im.friends.FriendsPresenter;
import com.pelrito.meet.biz.im.friends.FriendsViewController;
import com.pelrito.meet.biz.im.friends.FriendListAdapter;

import io.reactivex.disposables.Disposable;
import disposables.DisposableContainer;

import org.jetbrains.annotations.NotNull;

import app.base.BaseFragment;

public class FriendsFragment extends BaseFragment {

    public FriendsPresenter presenter;
    public FriendsViewController views;

    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FriendsViewController controller = new FriendsViewController(this);
        this.views = controller;
        // The controller is created first because the presenter's constructor takes it; the
        // reverse link is set afterwards.
        this.presenter = new FriendsPresenter(this, controller);
        FriendsViewController friendsViewController = this.views;
        FriendsPresenter friendsPresenter = this.presenter;

        friendsViewController.presenter = friendsPresenter;
        // Starting the refresh here makes the list load as soon as the view exists, without a pull
        // gesture.
        this.views.binding.refreshLayout.beginRefreshing();
        return this.views.binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // controller is dereferenced without a null check, so this assumes onCreateView has
        // already run.
        FriendsViewController controller = this.views;
        FriendListAdapter friendListAdapter = controller.adapter;
        // Adapter and container are both null-checked, as either may be unset when the fragment is
        // destroyed.
        if (friendListAdapter != null) {
            DisposableContainer disposableContainer = friendListAdapter.disposables;
            if (disposableContainer != null) {
                disposableContainer.clear();
            }
        }
        // Each subscription is null-checked and disposed on its own, since any of them may never
        // have been started.
        Disposable disposable = controller.friendListSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = controller.followSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = controller.onlineSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = controller.unfollowSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = controller.messageSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public final String getStayEventKey() {
        return "message_followed_stay";
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FriendsPresenter presenter = this.presenter;
        // presenter is null until onCreateView runs, so visibility changes before that are
        // ignored.
        if (presenter != null) {
            if (hidden) {
                // Removing the queued task halts the heartbeat while hidden; the else branch calls
                // heartbeat() again once shown.
                presenter.handler.removeCallbacks(presenter.heartbeatTask);
            } else {
                presenter.heartbeat();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        FriendsPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.handler.removeCallbacks(presenter.heartbeatTask);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FriendsPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.heartbeat();
        }
    }
}
