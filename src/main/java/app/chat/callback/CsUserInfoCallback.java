package app.chat.callback;

import android.webkit.ValueCallback;

import app.chat2.ChatManager;
import com.pelrito.meet.biz.customerservice.CsActivity;
import com.pelrito.meet.biz.entity.UserInfo;

import java.util.HashMap;

/**
 * Opens the profile for a loaded user and ignores null. The type read here is not used afterwards.
 */
public final class CsUserInfoCallback implements ValueCallback<UserInfo> {
    @Override
    public final void onReceiveValue(UserInfo value) {
        UserInfo userInfo = value;
        int type = CsActivity.DEFAULT_TYPE;
        if (userInfo != null) {
            HashMap<String, UserInfo> userInfoCache = ChatManager.userInfoCache;
            ChatManager.openUserProfile(userInfo);

        }

    }
}
