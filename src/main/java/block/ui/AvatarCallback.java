/*
 * Handles the user-info reply fetched for one blocked row: it caches the avatar thumbnail URL
 * under the broadcaster id in the adapter's map and refreshes the row at the captured position,
 * which then binds from that cache.
 */
package block.ui;

import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.network.BaseResponse;

import io.reactivex.functions.Consumer;

public final class AvatarCallback implements Consumer {
    public final BlockedUserAdapter adapter;

    public final String broadcasterId;

    public final int position;

    @Override public final void accept(Object t) {
        final BaseResponse response = (BaseResponse)t;
        // A null reply, a non-zero code or missing data leaves the cache untouched, so the row
        // keeps its placeholder and its next bind requests again.
        if (response != null && response.getCode() == 0 && response.getData() != null) {
            final UserInfo userInfo = (UserInfo)response.getData();
            this.adapter.avatarUrls.put(this.broadcasterId, userInfo.getAvatarThumbUrl());
            this.adapter.notifyItemChanged(this.position);
        }
    }

    public AvatarCallback(BlockedUserAdapter adapter, String broadcasterId, int position) {
        this.adapter = adapter;
        this.broadcasterId = broadcasterId;
        this.position = position;
    }
}
