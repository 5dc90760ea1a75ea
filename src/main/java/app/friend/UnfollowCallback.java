/*
 * Handles the result of an unfollow request. On a zero code it clears the friend flag on the
 * cached user record, if there is one, and persists that record. It then marks the id as not
 * followed, reports true to the callback and publishes the id on the user-id event stream. A
 * non-zero code, a null response or a transport error reports false instead.
 */
package app.friend;

import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import com.pelrito.meet.App;
import com.pelrito.meet.network.BaseResponse;

import java.util.Optional;

import app.account.util.EventStreams;
import app.network2.BaseResponseHandler;

public final class UnfollowCallback extends BaseResponseHandler {
    public final FriendCache cache;

    public final ValueCallback callback;

    public final String userId;

    public UnfollowCallback(FriendCache cache, ValueCallback callback, String userId) {
        this.cache = cache;
        this.callback = callback;
        this.userId = userId;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);
        callback.onReceiveValue(false);
    }

    @Override
    public void onResponse(Object object) {
        BaseResponse<Boolean> response = (BaseResponse<Boolean>) object;
        super.onResponse(response);

        // 存储数据
        if (response != null && response.getCode() == 0) {

            // A user missing from the cache is skipped here, but the followed map below is still
            // updated.
            Optional.ofNullable(this.cache.getUsers().get(this.userId))
                    .ifPresent(userInfo -> {
                        userInfo.setFriend(false);
                        cache.cacheUser(App.instance, userInfo);
                    });

            cache.getFollowd().put(userId, false);
            // 成功
            callback.onReceiveValue(true);
            // send event
            EventStreams.userIdStream.accept(userId);

        } else {
            // 失败
            callback.onReceiveValue(false);
        }

    }


}
