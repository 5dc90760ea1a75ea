package app.chat.callback;

import android.webkit.ValueCallback;

import app.chat2.ChatManager;
import com.pelrito.meet.biz.customerservice.CsActivity;
import com.pelrito.meet.biz.entity.UserInfo;

/**
 * Opens the profile for a loaded user and ignores null. The type read here is not used afterwards.
 */
public final class CsUserInfoCallback implements ValueCallback<UserInfo> {
    @Override
    public final void onReceiveValue(UserInfo value) {
        UserInfo userInfo = value;
        int type = CsActivity.DEFAULT_TYPE;
        if (userInfo != null) {
            ChatManager.openUserProfile(userInfo);

        }

    }
}
