/*
 * Opens a profile popup with a CallBackDialog presenter for each non-null user it receives.
 */
package app.home;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.UserInfo;

public final class UserInfoCallback implements ValueCallback {

    public final HomeContext host;

    public UserInfoCallback(HomeContext host) {
        this.host = host;
    }

    @Override
    public final void onReceiveValue(Object result) {
        UserInfo user = (UserInfo) result;
        if (user != null) {
            try {
                ProfileDialog dialog = new ProfileDialog(host.context);
                CallBackDialog presenter = new CallBackDialog(host.context, user, dialog);
                // Wired before showing so the popup's cancel and destroy hooks have a listener.
                dialog.listener = presenter;
                presenter.showCallBackDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
