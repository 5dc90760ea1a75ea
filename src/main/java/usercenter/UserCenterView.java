/*
 * Defines what UserCenterPresenter calls to fill the user-centre screen: account details,
 * balances, visibility flags and refresh hooks. UserCenterLayout is the implementation shown, and
 * it passes the visibility arguments straight to View.setVisibility.
 */
package usercenter;

public interface UserCenterView {

    void refreshMedia();

    void refreshVipInfo();

    void setAvatarUrl(String avatarUrl);

    void setAvatar(String avatar);

    void refreshInvitationVisibility();

    void onShow();

    void setAge(int age);

    void setCoin(int coin);

    void setAgeAndCountry(String location);

    void setNickName(String name);

    void setVip(int vip);

    void setCountry(String country);

    void setUserId(String userId);

    void setFollowed(Integer followed);

    void setLevel(Integer level);

    void setDiscount(boolean discount);

    void setGenderIcon(boolean isMale);

    void setServiceVisible(int visibility);

    void setGiftCardVisible(int visibility);

    void setGiftCardNum(int num);

}
