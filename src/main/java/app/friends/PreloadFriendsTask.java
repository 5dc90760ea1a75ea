/*
 * Builds a batch of user ids from a window of the friend list around a start index and sends one
 * user-info request for them, with FriendSyncCallback handling the reply.
 */
package app.friends;

import android.text.TextUtils;

import app.network2.SocialApi;

import com.pelrito.meet.biz.im.friends.Friend;
import com.pelrito.meet.biz.im.friends.FriendsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests user info for the friends around the given position.
 */
public final class PreloadFriendsTask implements Runnable {
    public final FriendsPresenter presenter;
    public final int startIndex;
    public final List friends;

    public PreloadFriendsTask(FriendsPresenter presenter, int startIndex, int count, ArrayList friends) {
        this.presenter = presenter;
        this.startIndex = startIndex;
        this.friends = friends;
    }

    @Override
    public final void run() {
        FriendsPresenter presenter = this.presenter;
        int index = startIndex;
        List friends = this.friends;
        int size = friends.size();
        // An empty list or negative index means there is nothing to request.
        if (size > 0 && index >= 0) {
            // The window spans 12 before the index to 2 after it; for startIndex 20 and 30
            // friends, from = 8 and to = 23, so indices 8 to 22 are sent.
            int from = index - 10 - 2;
            index += 2;
            int to = index + 1;
            if (from < 0) {
                from = 0;
            }

            if (to >= size) {
                to = size;
            }

            // After clamping this still rejects an index more than 12 past the end, e.g. index 50
            // with 10 friends gives from = 38 and to = 10.
            if (from >= 0 && from < to && to <= size) {
                // Any exception while building or sending the request is swallowed, so a failed
                // preload leaves the rows as they are.
                try {
                    List visible = friends.subList(from, to);
                    ArrayList<String> userIds = new ArrayList<>();
                    for (Friend friend : (List<Friend>) visible) {
                        // Friends without a user id are skipped so the batch carries no empty ids.
                        if (TextUtils.isEmpty(friend.getUserId())) {
                            continue;
                        }
                        userIds.add(friend.getUserId());
                    }

                    // No request is sent when the window held no usable ids.
                    if (!userIds.isEmpty()) {
                        SocialApi.getUsersByIds((String[]) userIds.toArray(new String[0]), new FriendSyncCallback(presenter));
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
