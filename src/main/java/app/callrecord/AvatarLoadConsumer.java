/*
 * Handles the result of a user-info request for one call-record row: on success it caches the
 * avatar thumbnail, may record the user's level, and asks the adapter to redraw that row.
 */
package app.callrecord;

import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.network.BaseResponse;

import functions.ValueConsumer;

public final class AvatarLoadConsumer implements ValueConsumer {
    public final CallRecordAdapter.CallRecordViewHolder adapter;
    public final String userId;
    public final int position;

    public AvatarLoadConsumer(CallRecordAdapter.CallRecordViewHolder adapter, String userId, int position) {
        super();
        this.adapter = adapter;
        this.userId = userId;
        this.position = position;
    }

    @Override
    public final void accept(Object t) {
        CallRecordAdapter.CallRecordViewHolder holder = this.adapter;
        String userId = this.userId;
        int position = this.position;
        BaseResponse response = (BaseResponse)t;
        // Dereferences the holder, so a null holder fails here before the response is read.
        holder.getClass();
        if (response != null) {
            // Only code 0 with non-null data counts as success; any other response leaves both
            // maps and the row unchanged.
            if (response.getCode() == 0 && response.getData() != null) {
                UserInfo userInfo = (UserInfo)response.getData();
                // Keyed by the id the request was made for, while the level map below uses the id
                // from the response.
                holder.getAdapter().avatarUrls.put(userId, userInfo.getAvatarThumbUrl());
                // The first positive level stored for a user is kept, later ones never overwrite
                // it, and a level of 0 or below is never stored.
                if (!holder.getAdapter().highlightedUsers.containsKey(userInfo.getUserId()) && userInfo.getLevel() > 0) {
                    holder.getAdapter().highlightedUsers.put(userInfo.getUserId(), userInfo.getLevel());
                }

                int itemPosition = position;
                holder.getAdapter().notifyItemChanged(itemPosition);

            } else {
                response.getMsg();
            }

        }
    }
}
