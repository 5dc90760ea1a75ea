/*
 * Receives the result of a user lookup and passes it to the in-app popup while the hosting
 * activity is still alive. onReceiveValue stores the UserInfo on the InAppPopupManager, then posts
 * an InAppNotifyTask to the main thread. That task gets this callback plus the avatar, nickname
 * and status views and the two strings captured at construction.
 */
package app.chat4;

import android.app.Activity;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.im.inapp.InAppPopupManager;

public final class UserInfoCallback implements ValueCallback {
    public final Activity activity;
    public final ImageView avatarView;
    public final String targetId;
    public final InAppPopupManager presenter;
    public final TextView statusView;
    public final String subtitle;
    public final TextView nicknameView;

    @Override
    public final void onReceiveValue(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        // A null result, or an activity that is finishing or destroyed, drops the value, so no
        // popup is filled for a screen that is going away; the manager's userInfo then stays
        // unchanged.
        if (userInfo != null) {
            Activity activity2 = this.activity;
            if (activity2 != null && !activity2.isFinishing() && !this.activity.isDestroyed()) {
                this.presenter.userInfo = userInfo;
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new InAppNotifyTask(this, this.activity, userInfo, this.avatarView, this.nicknameView, this.targetId, this.subtitle, this.statusView));
            }
        }
    }

    public UserInfoCallback(InAppPopupManager inAppPopupManager, Activity activity2, ImageView imageView, TextView textView, String str, String str2, TextView textView2) {
        this.presenter = inAppPopupManager;
        this.activity = activity2;
        this.avatarView = imageView;
        this.nicknameView = textView;
        this.targetId = str;
        this.subtitle = str2;
        this.statusView = textView2;
    }
}
