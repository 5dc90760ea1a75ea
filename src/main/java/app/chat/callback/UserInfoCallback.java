/*
 * Opens the chat manager's user profile for a received user; a null value does nothing.
 */
package app.chat.callback;

import android.webkit.ValueCallback;

import app.chat2.ChatManager;
import com.pelrito.meet.biz.entity.UserInfo;

public final class UserInfoCallback implements ValueCallback<UserInfo> {
    @Override
    public final void onReceiveValue(UserInfo value) {
        UserInfo userInfo = value;
        if (userInfo != null) {
            ChatManager.openUserProfile(userInfo);
        }

    }
}
