package app.chat.callback;

import android.webkit.ValueCallback;

import app.chat2.ChatManager;
import com.pelrito.meet.biz.entity.UserInfo;

import java.util.HashMap;

/**
 * Opens the profile for the loaded user. A null result, meaning no user, is ignored.
 */
public final class UserInfoCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        UserInfo userInfo = (UserInfo) value;
        if (userInfo != null) {
            HashMap<String, UserInfo> userInfoCache = ChatManager.userInfoCache;
            ChatManager.openUserProfile(userInfo);
        }

    }
}
