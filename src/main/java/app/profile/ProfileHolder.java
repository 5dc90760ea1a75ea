/*
 * Mutable holder for a ProfileEditView reference, which stays null until assigned.
 */
package app.profile;

import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditView;

public final class ProfileHolder {
    public ProfileEditView profileFragment;
}
