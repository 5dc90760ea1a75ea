/*
 * Builds the user-centre screen as a FrameLayout. The constructor inflates the layout, caches its
 * views, attaches a click handler to each row and fills the static labels from localized strings.
 * UserCenterPresenter then drives the screen through the UserCenterView setters. setPresenter must
 * be called before the invitation dialog returns a code, because that path reads the presenter
 * field. Several rows and icons appear only when the strategy's enabled flag is false, and the VIP
 * row shows either the expiry date or the first plan's monthly price.
 */
package usercenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorsavio.meet.R;
import com.pelrito.meet.App;
import com.pelrito.meet.biz.live.DecoratorItem;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;
import com.pelrito.meet.biz.strategy.StrategyManager;
import com.pelrito.meet.biz.vip.VipInfo;

import java.util.ArrayList;
import java.util.Locale;

import app.account.AccountManager;
import app.cache.LiveMsgSpanBuilder;
import app.cache.ScaledDrawableSpan;
import app.ui.callbacks.ClickDispatcher;
import app.callcard.CallCardManager;
import app.chat.callback.MultiClickListener;
import app.chat3.MultiActionClickListener;
import app.level.adapter.ClickHandler;
import app.common.ClickDebounceListener;
import app.common.DateFormatUtils;
import app.common.DisplayUtils;
import androidx.core.content.ContextCompat;
import app.gift3.GiftClickListener;
import app.gift3.PageClickListener;
import app.gift3.ViewClickListener;
import guardian.GuardianClickHandler;
import app.imageload.DrawableHelper;
import app.listener.DialogClickListener;
import app.media.ActionClickListener;
import app.media.ProfileClickListener;
import app.base.BaseView;
import app.network2.BaseResponseHandler;
import prefs.Prefs;
import strings.StringResources;
import app.videochat.GiftRankClickListener;
import app.videochat.SwitchClickListener;
import views.ViewFinder;
import wallet.WalletClickListener;

public final class UserCenterLayout extends FrameLayout implements UserCenterView {

    public static final int DEFAULT_VALUE = 0;
    public MutilAvaterWidget avatarWidget;
    public TextView nicknameView;
    public View baseView;
    public ImageView levelIcon;

    public ImageView aristocraticIcon;

    public View copyButton;
    public TextView followedValueView;
    public View followedLayer;
    public TextView luckyWinView;
    public TextView contributionView;
    public View weekContributionLayer;
    public ImageView editButton;
    public TextView coinsView;
    public TextView diamondsView;
    public ImageView callCardIcon;
    public TextView callCardNumView;
    public View coinsLayer;
    public View diamondsLayer;
    public View aboutLayer;
    public View settingLayer;
    public View customerLayer;
    public View invitationLayer;
    public View giftCardLayer;
    public View blocksLayer;
    public RelativeLayout levelLayer;

    public RelativeLayout decoratorLayer;
    public RelativeLayout aristocraticLayer;

    public RelativeLayout vipLayer;

    /**
     * This is the same context passed to the constructor; it is used for drawable lookups, the
     * span builders and starting activities from click handlers.
     */
    public Context context;

    public UserCenterLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Because this view is passed as the parent, the inflated children attach directly under
        // this FrameLayout, and root is this view itself.
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View root = layoutInflater.inflate(R.layout._fragment_user_center, this);
        avatarWidget = root.findViewById(R.id.riv_avatar);
        nicknameView = root.findViewById(R.id.nickname);
        baseView = root.findViewById(R.id.base);
        // ageLocationView is declared further down the class, but it must be assigned here, before
        // the background call below uses it.
        ageLocationView = root.findViewById(R.id.tv_age_location);
        levelIcon = root.findViewById(R.id.iv_user_level);
        aristocraticIcon = root.findViewById(R.id.iv_aristocratic_label);
        TextView userIdView = root.findViewById(R.id.tv_user_id);
        TextView userIdPrefixView = root.findViewById(R.id.tv_user_id_prefix);
        copyButton = root.findViewById(R.id.btn_copy);
        followedValueView = root.findViewById(R.id.tv_followed_value);
        followedLayer = root.findViewById(R.id.layer_followed);
        luckyWinView = root.findViewById(R.id.tv_luckywin_value);
        contributionView = root.findViewById(R.id.tv_contribution_value);
        weekContributionLayer = root.findViewById(R.id.layer_week_contribution);
        editButton = root.findViewById(R.id.iv_edit);
        coinsView = root.findViewById(R.id.tv_coins);
        diamondsView = root.findViewById(R.id.tv_diamonds);
        callCardIcon = root.findViewById(R.id.call_card);
        callCardNumView = root.findViewById(R.id.call_card_num);
        coinsLayer = root.findViewById(R.id.layer_coins);
        diamondsLayer = root.findViewById(R.id.layer_diamonds);
        aboutLayer = root.findViewById(R.id.rl_about);
        settingLayer = root.findViewById(R.id.rl_setting);
        customerLayer = root.findViewById(R.id.rl_customer);
        invitationLayer = root.findViewById(R.id.rl_invitation);
        giftCardLayer = root.findViewById(R.id.rl_gift_card);
        blocksLayer = root.findViewById(R.id.rl_blocks);
        levelLayer = root.findViewById(R.id.rl_level);
        decoratorLayer = root.findViewById(R.id.rl_decorator);
        aristocraticLayer = root.findViewById(R.id.rl_aristocratic);
        vipLayer = root.findViewById(R.id.rl_vip);


        nicknameView.setOnClickListener(new DialogClickListener(this, 4));
        // Gives the age/location badge a rounded background in translucent white, with a corner
        // radius of 10.5dp converted to pixels for this display.
        ageLocationView.setBackground(DrawableHelper.createRoundedDrawable(context, 0x4DFFFFFF, DisplayUtils.dpToPx(context, 10.5f)));
        avatarWidget.setOnClickListener(new GiftRankClickListener(this, 1));
        editButton.setOnClickListener(new GuardianClickHandler(this, 2));
        // The followed row opens DefaultActivity hosting FriendsFragment, passing the fragment
        // class name under the host's fragmentClassKey extra. Like the contribution row below, it
        // is wrapped in ClickDebounceListener.
        followedLayer.setOnClickListener(new ClickDebounceListener(v -> context.startActivity(new android.content.Intent(context, com.pelrito.meet.framework.activity.DefaultActivity.class).putExtra(com.pelrito.meet.framework.BaseHostActivity.fragmentClassKey, app.friends.FriendsFragment.class.getName()))));
        weekContributionLayer.setOnClickListener(new ClickDebounceListener(new ClickHandler(this, 2)));
        coinsLayer.setOnClickListener(new ViewClickListener(this, 3));
        diamondsLayer.setOnClickListener(new GiftClickListener(this, 1));
        aboutLayer.setOnClickListener(new PageClickListener(this, 1));
        settingLayer.setOnClickListener(new usercenter.ClickHandler(this, 0));
        customerLayer.setOnClickListener(new WalletClickListener(this, 1));
        decoratorLayer.setOnClickListener(new ClickDispatcher(this, 4));
        aristocraticLayer.setOnClickListener(new MultiClickListener(this, 4));
        copyButton.setOnClickListener(new MultiActionClickListener(this, 3));
        // Each tap builds a new InviteCodeDialog. The code entered there reaches
        // UserInfoFetchFunction, which reads this layout's presenter, so setPresenter must already
        // have run.
        invitationLayer.setOnClickListener(v -> new invite.InviteCodeDialog(context, new UserInfoFetchFunction(this)).show());
        giftCardLayer.setOnClickListener(new EmptyClickListener());
        blocksLayer.setOnClickListener(new ActionClickListener(this, 2));
        levelLayer.setOnClickListener(new ProfileClickListener(this, 4));
        vipLayer.setOnClickListener(new SwitchClickListener(this, 1));

        // 依次给文本控件设置对应键的文案，并取出下一个要设置的控件
        TextView label = (TextView) ViewFinder.setTextAndFind("user_center_coin_content", (TextView) root.findViewById(R.id.tv_coins), root, R.id.user_center_gift_card);
        label = (TextView) ViewFinder.setTextAndFind("user_center_gift_card", label, root, R.id.user_center_customer);
        label = (TextView) ViewFinder.setTextAndFind("user_center_customer", label, root, R.id.user_center_blocked_list);
        label = (TextView) ViewFinder.setTextAndFind("user_center_blocked_list", label, root, R.id.user_center_setting);
        label = (TextView) ViewFinder.setTextAndFind("user_center_setting", label, root, R.id.user_center_about);
        label = (TextView) ViewFinder.setTextAndFind("user_center_about", label, root, R.id.user_center_level);
        label = (TextView) ViewFinder.setTextAndFind("my_level", label, root, R.id.user_center_dress);
        label = (TextView) ViewFinder.setTextAndFind("user_center_my_dress", label, root, R.id.tv_invitation);
        label = (TextView) ViewFinder.setTextAndFind("user_center_invite_code", label, root, R.id.user_center_decorator);
        label = (TextView) ViewFinder.setTextAndFind("user_center_decoration", label, root, R.id.tv_aristocratic);
        label = (TextView) ViewFinder.setTextAndFind("user_center_aristocratic", label, root, R.id.tv_more);
        label = (TextView) ViewFinder.setTextAndFind("more_service", label, root, R.id.tv_coins_label);
        label = (TextView) ViewFinder.setTextAndFind("coins", label, root, R.id.tv_diamonds_label);
        label = (TextView) ViewFinder.setTextAndFind("diamonds", label, root, R.id.tv_wallet);
        label = (TextView) ViewFinder.setTextAndFind("my_wallet", label, root, R.id.tv_followed_key);
        label = (TextView) ViewFinder.setTextAndFind("message_followed", label, root, R.id.tv_luckywin_key);
        label = (TextView) ViewFinder.setTextAndFind("lucky_win", label, root, R.id.tv_contribution_key);
        label = (TextView) ViewFinder.setTextAndFind("contribution", label, root, R.id.tv_vip_title);
        // The last view found, tv_vip_title, is filled directly because no further view follows in
        // the chain.
        label.setText(StringResources.getString("lorsavio_vip"));
        // The level row is made visible only when the strategy flag is off; otherwise it keeps the
        // visibility set in the layout file.
        if (!StrategyManager.Holder.INSTANCE.getStrategy().enabled) {
            levelLayer.setVisibility(VISIBLE);
        }

        // Seeds the call-card display from the count CallCardManager holds now; later counts
        // arrive through GiftCardUpdateListener.
        setGiftCardNum(CallCardManager.cardCount);

        refreshVipInfo();
    }

    @Override
    public final void refreshMedia() {
    }

    @Override
    public final void refreshVipInfo() {
        if (AccountManager.isVip()) {
            TextView tvVipIC = findViewById(R.id.tv_rl_vip_ic);
            // VIP accounts see the expiry time formatted by DateFormatUtils after the 'Valid
            // until' prefix, and no price lookup is made.
            final String refresh = "Valid until " + DateFormatUtils.formatDate(Long.valueOf(AccountManager.getVipExpiryTime()).longValue());
            tvVipIC.setText(refresh);
        } else {
            // For non-VIP accounts, the price is shown at once when the strategy already has a
            // vipList. Otherwise the VIP channel is fetched first, and the price is shown when the
            // reply arrives.
            if (StrategyManager.Holder.INSTANCE.getStrategy().vipList != null) {
                showVipPrice();
            } else {
                AccountManager.fetchVipChannel(new BaseResponseHandler() {
                    @Override
                    public final void onResponse(Object o) {
                        ArrayList<VipInfo> vipInfos = (ArrayList<VipInfo>) o;
                        showVipPrice();
                    }
                });
            }
        }
    }

    /**
     * Writes the first entry of the strategy's vipInfos into the VIP row as '<price>/month'. When
     * vipInfos is null or empty, the row text is left unchanged.
     */
    public final void showVipPrice() {
        StrategyManager strategyManager = StrategyManager.Holder.INSTANCE;
        if (strategyManager.getStrategy().vipInfos != null && strategyManager.getStrategy().vipInfos.size() > 0) {
            VipInfo vipInfo = strategyManager.getStrategy().vipInfos.get(0);
            TextView tvVipIC = findViewById(R.id.tv_rl_vip_ic);
            tvVipIC.setText(vipInfo.getPriceText() + "/month");
        }
    }

    /**
     * Assigned in init, which runs from the constructor, so it is set before any setter can be
     * called.
     */
    public TextView ageLocationView;

    @Override
    public void setAgeAndCountry(String str) {
        ageLocationView.setText(str);
    }

    /**
     * The argument must be a UserCenterPresenter; any other BaseView throws ClassCastException
     * here.
     */
    public void setPresenter(BaseView presenter) {
        this.presenter = (UserCenterPresenter) presenter;
    }

    @Override
    public void setAge(int age) {
    }

    @Override
    public void setCoin(int coins) {
        coinsView.setText(DisplayUtils.formatNumber(coins));
    }

    @Override
    public void setCountry(String country) {
    }

    @Override
    public void setNickName(String nickname) {
        nicknameView.setText(nickname);
    }

    @Override
    public void setVip(int vip) {
    }

    /**
     * Both views are looked up by id on every call rather than through cached fields, and the
     * 'ID:' prefix is rewritten each time.
     */
    @Override
    public void setUserId(String userId) {
        ((TextView) findViewById(R.id.tv_user_id_prefix)).setText("ID:");
        ((TextView) findViewById(R.id.tv_user_id)).setText(userId);
    }

    @Override
    public void setFollowed(Integer followed) {
        // A null count shows as 0.
        followedValueView.setText(String.valueOf(followed == null ? 0 : followed));
    }

    @Override
    public void setLevel(Integer level) {
        // When getLevelResId gives null, the icon is cleared and set to GONE, so it takes no space
        // in the row.
        Integer res = DisplayUtils.getLevelResId(level);
        if (res == null) {
            levelIcon.setImageDrawable(null);
            levelIcon.setVisibility(GONE);
        } else {
            levelIcon.setImageResource(res);
            levelIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * A null item hides the label. Otherwise the icon is shown and its image is loaded from the
     * item's source URL.
     */
    public void setAristocraticLabel(DecoratorItem decoratorItem) {
        if (decoratorItem == null) {
            aristocraticIcon.setVisibility(GONE);
            return;
        }
        aristocraticIcon.setVisibility(VISIBLE);
        DisplayUtils.loadUrl(aristocraticIcon, decoratorItem.getSourceUrl());
    }

    public void setDiamond(long diamond) {
        diamondsView.setText(DisplayUtils.formatNumber(diamond));
    }

    public void setContribution(Long contribution) {
        // The text is the formatted number followed by a tail icon span, and a null contribution
        // shows as 0.
        LiveMsgSpanBuilder builder = new LiveMsgSpanBuilder(context);
        long value = contribution == null ? 0 : contribution;
        builder.appendText(DisplayUtils.formatNumber(value));
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_live_charming_value);
        ScaledDrawableSpan valueSpan = new ScaledDrawableSpan(drawable, 0.8f, 4, 0);
        builder.addTailSpan(valueSpan);
        SpannableStringBuilder spannableStringBuilder = builder.build();
        contributionView.setText(spannableStringBuilder);
    }

    /**
     * Built the same way as setContribution but with the diamonds icon; a null value shows as 0.
     */
    public void setLuckyWin(Long luckywin) {
        LiveMsgSpanBuilder builder = new LiveMsgSpanBuilder(context);
        long value = luckywin == null ? 0 : luckywin;
        builder.appendText(DisplayUtils.formatNumber(value));
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_live_diamonds);
        ScaledDrawableSpan valueSpan = new ScaledDrawableSpan(drawable, 0.8f, 4, 0);
        builder.addTailSpan(valueSpan);
        SpannableStringBuilder spannableStringBuilder = builder.build();
        luckyWinView.setText(spannableStringBuilder);
    }

    @Override
    public final void setAvatarUrl(String url) {
        avatarWidget.setAvatarUrl(url);
    }

    /**
     * Sets the image through setAvatarUrl, then tags the widget with the signed-in user's id. The
     * tag is an empty string when no account or user info is loaded.
     */
    @Override
    public final void setAvatar(String url) {
        this.setAvatarUrl(url);
        MutilAvaterWidget mutilAvaterWidget = avatarWidget;
        String userId = AccountManager.accountInfo != null && AccountManager.accountInfo.getUserInfo() != null ? AccountManager.getUserId() : "";
        mutilAvaterWidget.setUserId(userId);
    }

    @Override
    public void setGenderIcon(boolean male) {
    }

    @Override
    public void setDiscount(boolean isDiscount) {
    }

    @Override
    public void setServiceVisible(int visible) {
        customerLayer.setVisibility(visible);
    }

    @Override
    public void setGiftCardVisible(int visible) {
        giftCardLayer.setVisibility(visible);
    }

    @Override
    public void setGiftCardNum(int num) {
        // A positive count shows the card icon and the text 'X n', so 3 gives 'X 3' with the
        // default locale's digits. A count of zero or less hides the icon and shows the 'no_items'
        // string.
        if (num > 0) {
            callCardIcon.setVisibility(VISIBLE);
            setCallCardImage();
            callCardNumView.setText(String.format(Locale.getDefault(), "X %d", num));
        } else {
            callCardIcon.setVisibility(GONE);
            callCardNumView.setText(StringResources.getString("no_items"));
        }
    }

    public void setInvitationViewVisibility(int visibility) {
        invitationLayer.setVisibility(visibility);
    }

    @Override
    public final void refreshInvitationVisibility() {
        // The invitation row is visible only when the strategy flag is off and the SUGAR_DATA
        // preference 'has_bound_invite_code' is false or absent. Every other case hides it.
        if (!StrategyManager.Holder.INSTANCE.getStrategy().enabled) {
            if (!Prefs.getBoolean(App.instance, "SUGAR_DATA", "has_bound_invite_code", false)) {
                setInvitationViewVisibility(VISIBLE);
                return;
            }
        }
        setInvitationViewVisibility(GONE);
    }

    private void setCallCardImage() {
        if (!StrategyManager.Holder.INSTANCE.getStrategy().enabled) {
            // The small card image is loaded only when the strategy flag is off; otherwise the
            // icon keeps whatever drawable it already has.
            DrawableHelper.loadIntoView(callCardIcon, "_ic_call_card_small.png");
        }
    }

    @Override
    public final void onShow() {
    }

    /**
     * Set only by setPresenter and null until then; UserInfoFetchFunction reads it.
     */
    public UserCenterPresenter presenter;
}
