/*
 * On each reply, reloads the user details cached in AccountManager into the view, using the
 * presenter held by the wrapping InviteCodeCallback. The reply is cast to UserInfo, so a reply of
 * another type throws ClassCastException.
 */
package usercenter;

import com.pelrito.meet.biz.entity.UserInfo;

import app.network2.BaseResponseHandler;

public final class ProfileRefreshCallback extends BaseResponseHandler {

    public final InviteCodeCallback wrapper;

    public ProfileRefreshCallback(InviteCodeCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onResponse(Object o) {
        UserInfo userInfo = (UserInfo) o;
        InviteCodeCallback wrapper = this.wrapper;
        // update displayed info
        wrapper.getPresenter().loadUserInfo();
    }
}
