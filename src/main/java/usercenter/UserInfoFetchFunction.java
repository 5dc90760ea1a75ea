/*
 * Takes the invite code entered in the layout's invitation dialog and submits it with
 * SocialApi.bindInviteCode, handing the reply to an InviteCodeCallback built on the layout's
 * presenter.
 */
package usercenter;

import kotlin.jvm.functions.Function1;

import app.network2.SocialApi;

public final class UserInfoFetchFunction implements Function1 {

    public final UserCenterLayout view;

    public UserInfoFetchFunction(UserCenterLayout view) {
        this.view = view;
    }

    @Override
    public final Object invoke(Object o) {
        UserCenterLayout view = this.view;
        String inviteCode = (String) o;
        UserCenterPresenter presenter = view.presenter;
        // Throws NullPointerException here when setPresenter was never called on the layout, so no
        // request is sent.
        presenter.getClass();
        SocialApi.bindInviteCode(inviteCode, new InviteCodeCallback(presenter));
        return null;
    }
}
