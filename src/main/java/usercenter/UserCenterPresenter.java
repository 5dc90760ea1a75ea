/*
 * Feeds the user-centre view with the signed-in account's data. Construction fills the view once
 * from AccountManager's cached account and registers listeners, so later coin and call-card
 * changes reach the view. refreshUserInfo asks the server for the user relation and extra details.
 * On reply it redraws the nickname, avatar and age only when they differ from the copies kept from
 * the last load, and it always pushes the followed count. loadUserInfo can be rerun to redraw
 * everything from the cache, and openProfileEditor routes to the profile page.
 */
package usercenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.MediaUpload;
import com.pelrito.meet.biz.strategy.StrategyManager;

import app.account.AccountCallback;
import app.account.AccountManager;
import app.actions.CoinManager;
import app.avatar.OssImageUrl;
import app.callcard.CallCardManager;
import app.imageload.DrawableHelper;
import app.base.BaseView;
import app.network2.BaseResponseHandler;
import app.network2.SocialApi;
import router.Router;
import strings.StringResources;
import app.account.util.ContentLengthResolver;

@SuppressWarnings({"FieldCanBeLocal", "AccessStaticViaInstance", "SameParameterValue", "unused"})
public final class UserCenterPresenter implements BaseView {

    // Typed as the interface, but refreshUserInfo casts it to UserCenterLayout for the lucky-win
    // and contribution setters, so any other implementation fails there.
    public UserCenterView view;
    // Stored in stripped form. refreshUserInfo strips the new URL the same way before comparing
    // the two.
    public String avatarUrl;
    // nickName and age hold the last values shown; refreshUserInfo compares fresh account data
    // against them to decide what to redraw.
    public String nickName;
    public int age;
    public UserInfo userInfo;
    public Context context;
    // These fields keep the exact listener instances that the constructor registers with
    // CoinManager and CallCardManager.
    public CoinUpdateListener coinCallback;
    public GiftCardUpdateListener giftCardCallback;

    public UserCenterPresenter(Context context, UserCenterLayout view) {
        Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
        this.view = view;
        this.context = context;

        // The view is filled before the listeners are registered, so the first coin balance shown
        // comes from the cached user info.
        loadUserInfo();

        coinCallback = new CoinUpdateListener(this);
        CoinManager.Holder.INSTANCE.addListener(coinCallback);

        giftCardCallback = new GiftCardUpdateListener(this);
        CallCardManager.addListener(giftCardCallback);
    }

    // 基本信息(用户id、昵称、头像、性别）
    public final void loadUserInfo() {
        // With no account or no user info cached, every per-user setter is skipped, and only the
        // gift-card and service visibility below is applied.
        AccountInfo accountInfo = AccountManager.accountInfo;
        if (accountInfo != null && accountInfo.getUserInfo() != null) {
            userInfo = accountInfo.getUserInfo();
            avatarUrl = OssImageUrl.UrlStripper.strip(userInfo.getAvatarThumbUrl());
            nickName = userInfo.getNickname();
            age = userInfo.getAge();
            view.setCoin(userInfo.getAvailableCoins());
            view.setVip(userInfo.getLevel());
            view.setAge(userInfo.getAge());
            view.setCountry(userInfo.getCountry());
            // Joins age and country with a comma, so age 25 and country X give '25, X'.
            view.setAgeAndCountry(userInfo.getAge() + ", " + userInfo.getCountry());
            view.setNickName(userInfo.getNickname());
            view.setUserId(userInfo.getUserId());
            view.setFollowed(userInfo.getFollowingNum());
            view.setLevel(userInfo.getLevel());
            view.setAvatarUrl(userInfo.getAvatarThumbUrl());
            // Gender 1 selects the male icon and male default head image; any other value selects
            // the female image.
            view.setGenderIcon(userInfo.getGender() == 1);
            DrawableHelper.loadDrawable(userInfo.getGender() == 1 ? "_match_headimg_male_default.png" : "_match_headimg_female_default.png");
            view.setAvatar(userInfo.getAvatarThumbUrl());
            // Type-two accounts load video media through MediaLoadCallback, and all other accounts
            // load photos through CallbackWrapper.
            if (ContentLengthResolver.isTypeTwoAccount()) {
                MediaUpload.Companion.requestVideoMedia(new MediaLoadCallback(this), userInfo.getMediaList());
            } else {
                MediaUpload.Companion.requestPhotoMedia((android.webkit.ValueCallback) new CallbackWrapper(this, 0), userInfo.getMediaList());
            }

            // A non-empty VIP expiry string turns the discount flag on, and a null or empty one
            // turns it off.
            if (!TextUtils.isEmpty(userInfo.getVipExpiryTime())) {
                view.setDiscount(true);
            } else {
                view.setDiscount(false);
            }
        }
        // This runs even without cached user info. With the strategy flag on, the gift-card and
        // customer-service rows become GONE; otherwise they become VISIBLE.
        int visibility = StrategyManager.Holder.INSTANCE.getStrategy().enabled ? View.GONE : View.VISIBLE;
        view.setGiftCardVisible(visibility);
        view.setServiceVisible(visibility);

    }

    // 刷新个人信息，若有变化则更新到界面
    public final void refreshUserInfo() {
        // Does nothing unless an account with user info is cached.
        AccountInfo accountInfo = AccountManager.accountInfo;
        if (accountInfo != null && accountInfo.getUserInfo() != null) {
            BaseResponseHandler responseHandler = new BaseResponseHandler() {

                                                      @Override
                                                      public final void onResponse(Object obj) {
                                                          // The comparisons below read the accountInfo
                                                          // captured when refreshUserInfo was called, not this
                                                          // reply object.
                                                          AccountInfo data = (AccountInfo) obj;
                                                          //再拉一次余额
                                                          view.refreshVipInfo();
                                                          CoinManager.Holder.INSTANCE.fetchCoins();
                                                          app.live.recharge.DiamondAccountRepository.fetchDiamondAccount();

                                                          // TextUtils.equals treats two nulls as equal, so a
                                                          // nickname that is null on both sides causes no
                                                          // redraw.
                                                          if (!TextUtils.equals(nickName,
                                                              accountInfo.getUserInfo().getNickname())) {
                                                              nickName = accountInfo.getUserInfo().getNickname();
                                                              view.setNickName(nickName);
                                                          }
                                                          // The comparison uses stripped URLs on both sides,
                                                          // but the view receives the full, unstripped URL.
                                                          if (!TextUtils.equals(avatarUrl,
                                                              OssImageUrl.UrlStripper.strip(
                                                              accountInfo.getUserInfo().getAvatarThumbUrl()))) {
                                                              avatarUrl = OssImageUrl.UrlStripper.strip(
                                                                  accountInfo.getUserInfo().getAvatarThumbUrl());
                                                              view.setAvatarUrl(accountInfo.getUserInfo().getAvatarThumbUrl());
                                                          }

                                                          // A null age from the account is ignored. The
                                                          // location text reuses the country from the userInfo
                                                          // cached by loadUserInfo, not the country in the
                                                          // fresh account.
                                                          if (accountInfo.getUserInfo().getAge() != null
                                                              && age != accountInfo.getUserInfo().getAge()) {
                                                              age = accountInfo.getUserInfo().getAge();
                                                              view.setAgeAndCountry(
                                                                  age + ", " + userInfo.getCountry());
                                                          }
                                                          // The followed count is pushed on every reply,
                                                          // whether it changed or not.
                                                          view.setFollowed(accountInfo.getUserInfo().getFollowingNum());
                                                      }
                                                  };
            AccountInfo currentAccount = AccountManager.accountInfo;
            if (currentAccount != null) {
                UserInfo currentUser = currentAccount.getUserInfo();
                if (currentUser != null) {
                    String userId = currentUser.getUserId();
                    if (userId != null) {
                        // Two separate requests are made. The relation reply drives the handler
                        // above through AccountCallback, and the extra-details reply fills in
                        // lucky wins and contribution.
                        SocialApi.getUserRelation(userId, new AccountCallback(false, responseHandler));
                        // the lucky wins and the week's contribution come with the user's extra details
                        app.live.LiveApi.INSTANCE.fetchUserInfo(userId, new BaseResponseHandler() {
                            @Override
                            public final void onResponse(Object obj) {
                                com.pelrito.meet.network.BaseResponse<com.pelrito.meet.biz.live.UserInfoExtra> extra = (com.pelrito.meet.network.BaseResponse) obj;
                                // A null reply or null data leaves both values as they were on
                                // screen.
                                if (extra != null && extra.getData() != null) {
                                    ((UserCenterLayout) view).setLuckyWin(extra.getData().getLuckWinDiamond());
                                    ((UserCenterLayout) view).setContribution(extra.getData().getWeekContributionCredit());
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    // Opens the '/anchor/profile' route with the back-press flag set and the localized
    // 'update_profile' title.
    public static void openProfileEditor() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("open_back_pressed", true);
        bundle.putString("title", StringResources.getString("update_profile"));
        Router.getInstance().build("/anchor/profile").with(bundle).navigation();
    }

    /** The same as openProfileEditor, under the name the user centre's name click calls. */
    public static void openEditProfile() {
        openProfileEditor();
    }
}
