package app.chat.callback;

import android.webkit.ValueCallback;

import app.chat2.ChatManager;
import com.pelrito.meet.biz.entity.UserInfo;

/**
 * Opens the profile for a loaded user and ignores null.
 */
public final class CsUserInfoCallback implements ValueCallback<UserInfo> {
    @Override
    public final void onReceiveValue(UserInfo value) {
        UserInfo userInfo = value;
        if (userInfo != null) {
            ChatManager.openUserProfile(userInfo);

        }

    }
}
