package com.pelrito.meet.biz.strategy;

import android.text.TextUtils;

import com.pelrito.meet.biz.entity.UserInvitationData;
import com.pelrito.meet.biz.store.pay.info.ChannelInfo;
import com.pelrito.meet.biz.vip.VipInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.annotation.Keep;
import com.pelrito.meet.biz.strategy.StrategyManager;
import app.imageload.DrawableHelper;

/**
 * Server driven feature switches and lists; defaults leave every feature off.
 */
public final class Strategy {
    public boolean useLocalWallTags = false;

    public boolean hasVip;

    public int vipLevel;

    public boolean hasInvitation = false;

    public UserInvitationData userInvitation;

    public boolean hasChannel = false;

    public ChannelInfo channelInfo;

    public int rewardCount;

    public boolean enableRecharge = false, enableVip = false, enableBanner = false, enableFollow = false;

    public boolean enableGift = false;

    /**
     * -1 serves as the unset marker.
     */
    public int maxRetry = -1;

    /** True for the built-in defaults, used while no server or cached strategy was loaded. */
    public boolean isDefault = false;
    /** Pay by Google Play even when other pay channels are offered (TppPayment.startPayment). */
    public boolean useGooglePay = false;

    /**
     * The wall hides its sub-tab row in review mode: the local wall tags give each tab the one
     * sub tab "All" (getWallTags).
     */
    public boolean isStrategyHideTab() {
        return useLocalWallTags;
    }

    /** The invitation entry is hidden while the strategy carries no invitation texts. */
    public boolean getInviteHidden() {
        return userInvitation == null;
    }

    /**
     * Local tags replace the server list with three fixed tabs that share one sub tag list, so
     * changing that list changes all three.
     */
    public List<BroadcasterWallTagListDTO> getWallTags() {
        if (!useLocalWallTags) {
            return defaultWallTags;
        }
        List<String> popularTagList = new ArrayList<>();
        popularTagList.add("All");

        return Arrays.asList(
                new BroadcasterWallTagListDTO("Popular", popularTagList, "For you"),
                new BroadcasterWallTagListDTO("Popular", popularTagList, "New"),
                new BroadcasterWallTagListDTO("Followed", popularTagList, "Followed")
        );
    }

    public int pageLimit = 9;

    public ArrayList bannerList = null;
    public ArrayList giftList = null;
    public ArrayList rechargeList = null;
    public ArrayList vipList = null;
    public ArrayList<VipInfo> vipInfos;

    public ArrayList rankList = null;

    public ArrayList pendingItems = new ArrayList();

    public ArrayList defaultWallTags = new ArrayList();

    public ArrayList wallTags = new ArrayList();

    public ArrayList<String> tagNames = new ArrayList<>();

    /**
     * Fallback channel id when the server sends none.
     */
    public String defaultChannelId = "1295279702818291712";

    // Read by the screens; the strategy the server sends doesn't fill them (parse2 maps its keys
    // to the fields above), so they keep these defaults.
    public ArrayList<String> officialBlackListUserIds;
    public ArrayList<String> extraOfficialBlackListUserIds;
    public ArrayList<String> reviewOfficialBlackListUserIds;
    public ArrayList<String> blackListUserIds;
    public ArrayList<String> broadcasterIds = new ArrayList<>();
    public ArrayList reservedTargetIds = new ArrayList();
    public boolean restricted;
    public boolean isReviewEnabled;
    public boolean skipDialogs;
    public boolean dialogsDisabled;
    public boolean hideConversations;
    public boolean hideActivityEntry;
    /** Whether the recharge promotion pendant stays hidden (review mode); no server key sets it yet. */
    public boolean hidePromotion;
    /** The camera button of a call shows; from "isRearCamera". */
    public boolean cameraEnabled;
    /** The camera button shows with a red dot until seen; from "isCallRearCamera". */
    public boolean cameraRedDotEnabled;
    /** No server key sets these yet: they stay false (balance checks, "try another" and the coin tip stay on). */
    public boolean isHSBCUser, tryAnotherDisabled, useNewUi;
    /** No server key sets these yet either: a free fast match ends without rematching; the coin banner, the incoming price and the call card image show. */
    public boolean autoRematchAfterFreeCall, hideCoinBanner, isHidePrice, showCallCardIcon;
    /** Whether the settings page shows the message and call do-not-disturb items, from the strategy's isDisplayNotDisturbIm and isDisplayNotDisturbCall. */
    public boolean imNotDisturbEnabled, callNotDisturbEnabled;
    /** Free fast matches left today, as the server's last call event told. */
    public int freeMatchTimes;
    public boolean fastMatchButton;
    /** The wall's banner row stays hidden. */
    public boolean hideBanner;
    /** The home page's special offer entry stays hidden. */
    public boolean hideOffer;
    public boolean enabled;
    /** The pay channel the store uses: "GP" (Google Play) or one starting with "LP". */
    public String payType;
    public int freeChatCount;
    public String customerServiceId;
    /** The IM session balance from the last session check (BalanceResponseCallback). */
    public int balance;
    /** Users whose conversations are pinned to the top when IM connects; no server key sets it yet. */
    public ArrayList<String> pinnedUserIds;

    @Keep
    public static class BroadcasterWallTagListDTO {
        private String tagName;
        private String showTag;
        private List<String> subTagList;

        public BroadcasterWallTagListDTO() {
        }

        public BroadcasterWallTagListDTO(String tagName, List<String> subTagList, String showTag) {
            this.tagName = tagName;
            this.subTagList = subTagList;
            this.showTag = showTag;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public List<String> getSubTagList() {
            return subTagList;
        }

        public void setSubTagList(List<String> subTagList) {
            this.subTagList = subTagList;
        }

        public String getShowTag() {
            return showTag;
        }

        public void setShowTag(String showTag) {
            this.showTag = showTag;
        }

        /**
         * The show tag wins over the tag name unless it is null or empty.
         */
        public String getShowTagName() {
            return !TextUtils.isEmpty(showTag) ? showTag : tagName;
        }
    }

    public static ArrayList getVipBannerUrls() {
        ArrayList<Object> urls = new ArrayList<>();
        Strategy strategy = StrategyManager.INSTANCE.getStrategy();
        // The extra banners 2 and 4 appear only when local wall tags are off; banners 3 and 5
        // always show.
        if (!strategy.useLocalWallTags) {
            urls.add(DrawableHelper.loadDrawable("_user_vip_banner2.png"));
            urls.add(DrawableHelper.loadDrawable("_user_vip_banner4.png"));
        }
        urls.add(DrawableHelper.loadDrawable("_user_vip_banner3.png"));
        urls.add(DrawableHelper.loadDrawable("_user_vip_banner5.png"));
        return urls;
    }

    /**
     * 当前用户选择的渠道
     */
    public String getChosenChannel() {
        // An empty string means no channel was chosen; callers never get null from the missing
        // cases.
        if (channelInfo==null || channelInfo.getExtra()==null) {
            return "";
        }else{
            return channelInfo.getExtra().getChooseChannel();
        }
    }

    /** When true, the start-up dialogs ask the server whether to offer moving to another app. */
    public boolean migrateEnabled;

    /** When true, the conversation screen sets no free-chat limit. */
    public boolean chatLimitDisabled;

    /** The home screen's first tab ("initTab", kept in maxRetry); negative when unset. */
    public int getHomeTabIndex() {
        return maxRetry;
    }

    /** The service accounts ("topOfficialUserIds", kept in giftList); null when none came. */
    public ArrayList getServiceUserIds() {
        return giftList;
    }

    /** Users the free-chat limit never applies to ("imSessionBroadcasterIds", kept in pendingItems). */
    public ArrayList getExemptUserIds() {
        return pendingItems;
    }
}
