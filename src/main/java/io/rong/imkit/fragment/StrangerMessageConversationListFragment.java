/*
 * Shows a conversation list filtered to rows whose target ids pass
 * StrangerFoldConversationListFragment.isStranger, and marks those rows with live-broadcast status
 * fetched from LiveApi. onResume and onPause report visibility changes to onVisibleToUserChanged
 * through the UserVisibleController. When the page becomes visible with rows already loaded, it
 * requests live status at once. With no rows yet, it registers a one-shot DataSetObserver that
 * requests live status after the first data change. A follow-event subscription, held from
 * onCreate to onDestroy, removes the matching row, and portrait taps open a live channel when the
 * adapter has one.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.account.util.EventStreams;
import app.common.DisplayUtils;
import app.download.LiveRoomRequestCallback;
import app.live.LiveApi;
import app.network2.BaseResponseHandler;

import com.pelrito.meet.biz.live.BroadcastLiveStatus;
import com.pelrito.meet.network.BaseResponse;

import disposables.DisposableContainer;

import io.reactivex.disposables.Disposable;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.adapter.StrangerMessageConversationListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import observers.CallbackObserver;

import app.page.UserVisibleController;

public class StrangerMessageConversationListFragment extends ConversationListFragment implements UserVisibleController.VisibleToUserListener {

    /**
     * Set only in onResolveAdapter; the methods below read it without a null check.
     */
    private StrangerMessageConversationListAdapter mAdapter;

    public UserVisibleController userVisibleController;
    /**
     * Holds one entry per live-status request made by loadLivingStatus; emptied whenever the page
     * is reported hidden.
     */
    private final DisposableContainer disposables = new DisposableContainer();
    private Disposable followDisposable;

    /**
     * True exactly while firstLoadDataObserver is registered, so the observer is never added twice
     * or removed when absent.
     */
    private final AtomicBoolean isObserverFirstLoad = new AtomicBoolean(false);
    // Detaches itself after the first data change that follows registration.
    private final DataSetObserver firstLoadDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Only one caller can win this swap, so several quick data changes start one load, and
            // a hide racing with the change cannot unregister the observer a second time.
            if (isObserverFirstLoad.compareAndSet(true, false)) {
                mAdapter.unregisterDataSetObserver(this);
                loadLivingStatus();
            }
        }
    };


    public StrangerMessageConversationListFragment() {
        // Passes this fragment both as the host and as the listener whose onVisibleToUserChanged
        // receives visibility changes.
        userVisibleController = new UserVisibleController(this, this);
    }


    public boolean isVisibleToUser() {
        // Needs both conditions, e.g. a resumed page whose user-visible hint is false returns
        // false.
        return userVisibleController.fragment.isResumed() && userVisibleController.fragment.getUserVisibleHint();
    }

    /**
     * Called from onCreate. The subscription is kept in followDisposable and ends in onDestroy.
     * It is not subscribed again in the code here.
     */
    public void listenFollow() {
        Disposable disposable = EventStreams.followEvents
                .subscribe(targetId -> onFollowEvent(this, targetId));
        followDisposable = disposable;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a page marked user-visible reports hiding; the listener is this fragment, so
        // onVisibleToUserChanged runs before the controller dispatches.
        if (userVisibleController.fragment.getUserVisibleHint()) {
            userVisibleController.listener.onVisibleToUserChanged(false, true);
            userVisibleController.dispatchVisibility(false, true);
        }
    }

    @Override
    public void onPortraitItemClick(View v, UIConversation data) {
        String channel = mAdapter.getLiveChannel(data.getConversationTargetId());
        // A non-empty channel for the tapped user's target id opens that live room, tagged
        // "im_list", in place of the default portrait action.
        if (channel != null && !channel.isEmpty()) {
            LiveApi.fetchChannelInfo(channel, "", new LiveRoomRequestCallback("im_list", null));
            return;
        }
        super.onPortraitItemClick(v, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userVisibleController.fragment.getUserVisibleHint()) {
            userVisibleController.listener.onVisibleToUserChanged(true, true);
            userVisibleController.dispatchVisibility(true, true);
        }
    }


    public static void onFollowEvent(StrangerMessageConversationListFragment instance, String event) {
        // The event value is used as a conversation target id.
        instance.removeConversation(event);
    }

    private void removeConversation(String targetId) {
        // Stops at the first matching row; the adapter is redrawn even when nothing matched.
        Iterator<UIConversation> it = mAdapter.getList().iterator();
        while (it.hasNext()) {
            UIConversation item = it.next();
            if (item.getConversationTargetId().equals(targetId)) {
                it.remove();
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void loadLivingStatus() {
        // Collects distinct non-null target ids in list order, e.g. rows a, b, a, null give [a,
        // b].
        List<String> userIds = new ArrayList<>();
        for (UIConversation item : mAdapter.getList()) {
            String targetId = item.getConversationTargetId();
            if (targetId == null || userIds.contains(targetId)) continue;
            userIds.add(targetId);
        }
        // With no ids there is nothing to ask for, so no request is made.
        if (userIds.size() == 0) return;
        io.reactivex.disposables.Disposable disposable = LiveApi.fetchUserInfos(userIds, new BaseResponseHandler<BaseResponse<List<BroadcastLiveStatus>>>() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                super.onError(throwable);
                // An error and an unsuccessful response both reset the live status to null before
                // redrawing, so no old status is left showing.
                mAdapter.setLiveStatus(null);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(BaseResponse<List<BroadcastLiveStatus>> response) {
                super.onResponse(response);
                if (DisplayUtils.isSuccess(response)) {
                    mAdapter.setLiveStatus(response.getData());
                } else {
                    mAdapter.setLiveStatus(null);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // Kept so that hiding the page clears the request.
        disposables.add(disposable);
    }


    @Override
    public void callSuperSetUserVisibleHint(boolean isVisible) {
        // Lets the controller reach the base-class setUserVisibleHint directly.
        super.setUserVisibleHint(isVisible);
    }

    @Override
    public boolean isWaitingShowToUser() {
        return userVisibleController.isWaitingShowToUser();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userVisibleController.onActivityCreated();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listenFollow();
    }

    @Override
    public void onDestroy() {
        // Disposed before the base teardown so no follow event reaches the list after destruction.
        if (followDisposable != null) {
            followDisposable.dispose();
        }
        super.onDestroy();
    }

    /** The page lists the conversations the messages tab folds: those with users known not to be followed. */
    @Override
    protected List<UIConversation> onBuildList(Context context, List<io.rong.imlib.model.Conversation> conversations) {
        List<UIConversation> rows = new ArrayList<>();
        // Keeps the base-built rows in their order and drops those that fail the isStranger test.
        for (UIConversation row : super.onBuildList(context, conversations)) {
            if (StrangerFoldConversationListFragment.isStranger(row.getConversationTargetId())) {
                rows.add(row);
            }
        }
        return rows;
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        // The assignment keeps the adapter for this fragment's own methods.
        return mAdapter = new StrangerMessageConversationListAdapter(context);
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        if (isVisibleToUser) {
            // A null or empty list means the data has not arrived yet, so the load waits for the
            // first change.
            boolean hadData = mAdapter.getList() != null && !mAdapter.getList().isEmpty();
            if (!hadData) {
                // If the page is shown twice before data arrives, the observer is still registered
                // only once.
                if (isObserverFirstLoad.compareAndSet(false, true)) {
                    mAdapter.registerDataSetObserver(firstLoadDataObserver);
                }
            } else {
                loadLivingStatus();
            }

        } else {
            // Clearing here cancels pending live-status requests.
            disposables.clear();
            // Unregisters only if the observer is still waiting; otherwise onChanged has already
            // removed it.
            if (isObserverFirstLoad.compareAndSet(true, false)) {
                mAdapter.unregisterDataSetObserver(firstLoadDataObserver);
            }
        }
    }

    @Override
    public void setWaitingShowToUser(boolean waitingShowToUser) {
        userVisibleController.setWaitingShowToUser(waitingShowToUser);
    }
}
