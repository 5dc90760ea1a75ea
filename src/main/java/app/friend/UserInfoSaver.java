/*
 * Writes one user record to local storage when subscribed; UserInfoCallback subscribes it on the
 * io scheduler. A failed save is ignored and nothing is emitted.
 */
package app.friend;

import android.content.Context;

import com.pelrito.meet.biz.entity.UserInfo;

import app.db.UserInfoStore;
import io.reactivex.ObservableOnSubscribe;

public final class UserInfoSaver implements ObservableOnSubscribe {
    public final UserInfoCallback owner;

    public final Context context;

    public final UserInfo info;

    public UserInfoSaver(UserInfoCallback owner, Context context, UserInfo info) {
        this.owner = owner;
        this.context = context;
        this.info = info;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        Context context = this.context;
        UserInfo info = this.info;
        try {
            UserInfoStore.saveUserInfo(context, info);
        } catch (Exception e) {
            // 忽略保存失败
        }
    }

}
