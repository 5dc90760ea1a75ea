/*
 * Stores a fetched user record in the cache under the requested id, saves it to local storage on
 * the RxJava io scheduler without waiting, and then passes it to the optional callback. A
 * transport error delivers null to the callback. A null response or a non-zero code delivers
 * nothing at all.
 */
package app.friend;

import android.content.Context;
import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

import app.network2.BaseResponseHandler;

/**
 * 存储接收到的 userInfo 数据
 */
public final class UserInfoCallback extends BaseResponseHandler {

    public final String userId;

    /**
     * May be null, as UserInfoLoader passes when a stored copy was already emitted, so every use
     * checks it first.
     */
    public final ValueCallback callback;

    public final FriendCache cache;

    public final Context context;

    public UserInfoCallback(Context context, ValueCallback callback, FriendCache cache, String userId) {
        this.cache = cache;
        this.callback = callback;
        this.userId = userId;
        this.context = context;
    }


    @Override
    public void onError(@NotNull Throwable e) {
        if (callback != null) {
            callback.onReceiveValue(null);
        }
    }


    @Override
    public void onResponse(Object object) {
        BaseResponse<UserInfo> response = (BaseResponse<UserInfo>) object;
        // A response is accepted only when the code is 0.
        if (response != null && response.getCode() == 0) {
            UserInfo userInfo = response.getData();
            // The data is not null-checked, so a zero-code response without data caches and
            // reports null.
            cache.getUsers().put(userId, userInfo);
            {
                UserInfoSaver handler = new UserInfoSaver(this, this.context, userInfo);
                io.reactivex.Observable.create(handler)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe();
            }

            if (callback != null) {
                callback.onReceiveValue(userInfo);
            }
        }

    }

}
