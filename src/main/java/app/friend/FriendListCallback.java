/*
 * Marks every user id in a successful friend-list response as followed in the shared cache. A null
 * response, a non-zero code or missing data leaves the cache untouched.
 */
package app.friend;

import com.pelrito.meet.biz.im.friends.Friend;
import com.pelrito.meet.network.BaseResponse;

import java.util.ArrayList;

import app.network2.BaseResponseHandler;

public final class FriendListCallback extends BaseResponseHandler {
    public final FriendCache cache;

    public FriendListCallback(FriendCache cache) {
        this.cache = cache;
    }

    @Override
    public void onResponse(Object object) {
        BaseResponse<ArrayList<Friend>> response = (BaseResponse<ArrayList<Friend>>) object;
        if (response == null || response.getCode() != 0 || response.getData() == null) {
            return;
        }
        ArrayList<Friend> list = response.getData();
        for (Friend friend : list) {
            // Only true entries are written, so ids that were followed before but are absent from
            // this list keep their old value.
            cache.getFollowd().put(friend.getUserId(), true);
        }
    }

}
