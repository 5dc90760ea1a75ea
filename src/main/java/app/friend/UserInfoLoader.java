/*
 * Supplies a user record to an RxJava subscriber. It first reads the stored copy, emitting and
 * caching it when found, and in both cases then asks the server for the user relation. If a stored
 * copy was emitted, the network handler gets no callback, so the caller is not called a second
 * time. Otherwise the fetched record goes to the callback.
 */
package app.friend;

import android.content.Context;
import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.UserInfo;

import app.db.UserInfoStore;
import app.network2.SocialApi;
import io.reactivex.ObservableOnSubscribe;

public final class UserInfoLoader implements ObservableOnSubscribe {
    public final FriendCache cache;

    public final Context context;

    public final String userId;

    public final ValueCallback callback;

    public UserInfoLoader(Context context, ValueCallback callback, FriendCache cache, String userId) {
        this.cache = cache;
        this.context = context;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        UserInfo data;
        try {
            data = UserInfoStore.loadUserInfo(context, userId);
        } catch (Exception e) {
            // A failed read is handled the same as a missing record, so the network result reaches
            // the callback.
            e.printStackTrace();
            data = null;
        }
        UserInfoCallback handler;
        if (data != null) {
            emitter.onNext(data);
            cache.getUsers().put(userId, data);
            handler = new UserInfoCallback(context, null, cache, userId);
        } else {
            handler = new UserInfoCallback(context, callback, cache, userId);
        }
        SocialApi.getUserRelation(userId, handler);
    }

}
