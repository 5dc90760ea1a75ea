/*
 * Caches a friend's avatar thumbnail URL in the adapter when a user-info response succeeds, then
 * redraws that friend's row.
 */
package app.friends;

import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.im.friends.FriendListAdapter;
import com.pelrito.meet.network.BaseResponse;

import functions.ValueConsumer;

public final class AvatarUpdateConsumer implements ValueConsumer {
    public final FriendListAdapter adapter;
    public final String userId;
    public final int position;

    public AvatarUpdateConsumer(FriendListAdapter adapter, String userId, int position) {
        this.adapter = adapter;
        this.userId = userId;
        this.position = position;
    }

    @Override
    public final void accept(Object t) {
        BaseResponse response = (BaseResponse) t;
        // Only a response with code 0 and non-null data counts as success; anything else leaves
        // both the cache and the row untouched.
        if (response != null && response.getCode() == 0 && response.getData() != null) {
            adapter.avatarUrls.put(userId, ((UserInfo) response.getData()).getAvatarThumbUrl());
            adapter.notifyItemChanged(position);
        }
    }
}
