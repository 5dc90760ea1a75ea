/*
 * Builds the VIP subscription screen, with a banner carousel, a horizontal list of plans, a buy
 * button, and terms, privacy and restore links. onCreate binds every view first. It then sets the
 * buy label from the account's VIP state, fills the plan list from the current strategy with the
 * second plan preselected, and attaches click handlers. A CallbackTask is registered as a
 * subscription listener with GooglePayManager in onCreate and removed in onDestroy, so billing
 * callbacks are tied to this screen's lifetime.
 */
package com.pelrito.meet.biz.vip;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.billing.GooglePayManager;
import app.common.DateFormatUtils;
import app.induce2.SpaceItemDecoration;
import app.home.handlers.ButtonClickListener;

import biz.synerel.ui.BannerImageAdapter;
import biz.synerel.ui.PrivacyClickListener;
import biz.synerel.ui.SubscriptionLinkSpan;
import biz.synerel.ui.TermsClickListener;

import strings.StringResources;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorsavio.meet.R;
import com.pelrito.meet.base.AppBarActivity;
import com.pelrito.meet.biz.strategy.StrategyManager;
import com.youth.banner.Banner;
import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.indicator.CircleIndicator;

import guardian.ClickDispatcher;

import store.CallbackTask;

import java.util.ArrayList;

@Route(path = "/user/vip")
public class VipActivity extends AppBarActivity {
    public static final int DEFAULT_FLAG = 0;
    public ArrayList<VipInfo> vipInfoList;
    public CallbackTask billingListener;
    public RecyclerView channelList;
    public RelativeLayout buyLayout;
    public AppCompatTextView buyText;
    public AppCompatTextView serviceText;
    public AppCompatTextView policyText;
    public AppCompatTextView rpText;
    public AppCompatTextView restorePurchaseText;
    /** The purchase progress, hidden again once a subscription has gone through (CallbackTask). */
    public View loadingView;

    /**
     * Index of the chosen plan in vipInfoList. It starts at 1 when plans exist and is then kept
     * equal to the adapter's selectedPosition by ChannelSelectListener.
     */
    public int selectedChannel;

    @Override
    public final int getContentLayoutId() {
        return R.layout._activity_vip_layout;
    }

    @NonNull
    @Override
    public final String getPageName() {
        return "my_vip_stay";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = StringResources.getString("lorsavio_vip");
        // titleText is inherited from AppBarActivity, and the title is only set when that view is
        // not null.
        if (titleText != null) {
            titleText.setText(title);
        }
        Banner banner = findViewById(R.id.vip_banner);
        channelList = findViewById(R.id.vip_rc);
        buyLayout = findViewById(R.id.vip_bt_rl);
        serviceText = findViewById(R.id._vip_service_tv);
        policyText = findViewById(R.id._vip_polocy_tv);
        buyText = findViewById(R.id.vip_bt_tv);
        rpText = findViewById(R.id._vip_rp_tv);
        restorePurchaseText = findViewById(R.id._vip_restore_purchase_tv);
        loadingView = findViewById(R.id.vip_loading);
        // Underlines the rp link text, and anti-aliasing keeps the underline smooth.
        rpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rpText.getPaint().setAntiAlias(true);
        // A VIP user sees the expiry date instead of a subscribe prompt, and the plan list is
        // hidden. The adapter is still built below, so the list exists but is not shown.
        if (AccountManager.isVip()) {
            channelList.setVisibility(View.GONE);
            // The stored expiry time is turned into a primitive long before DateFormatUtils
            // formats it into the label.
            long time = Long.valueOf(AccountManager.getVipExpiryTime()).longValue();
            buyText.setText("Valid until " + DateFormatUtils.format(time));
        } else {
            buyText.setText(StringResources.getString("subscribe"));
        }
        StrategyManager strategyManager = StrategyManager.Holder.INSTANCE;
        // If the strategy carries no plans, this is null and the list is left without an adapter,
        // layout manager or selection.
        vipInfoList = strategyManager.getStrategy().vipInfos;
        if (vipInfoList != null) {
            VipChannelAdapter adapter = new VipChannelAdapter(this, vipInfoList);
            channelList.setAdapter(adapter);
            // The listener needs both the activity and the adapter, because a pick updates
            // selectedChannel here and selectedPosition there.
            adapter.selectListener = new ChannelSelectListener(this, adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            channelList.addItemDecoration(new SpaceItemDecoration(15));
            channelList.setLayoutManager(layoutManager);
            // The activity field and the adapter field are set together so that the highlighted
            // row and the plan to be bought agree from the start.
            selectedChannel = 1; // 设置默认选中第2个通道
            adapter.selectedPosition = 1;
            adapter.notifyDataSetChanged();
        }
        //初始化轮播图
        BaseIndicator indicator = new CircleIndicator(this);
        // The adapter receives the banner image URLs from the same strategy object that supplies
        // the plans.
        ArrayList vipBannerUrls = strategyManager.getStrategy().getVipBannerUrls();
        // Registering this activity as lifecycle observer lets the banner follow the activity's
        // start and stop.
        banner.addBannerLifecycleObserver(this) //添加生命周期观察者
                .setAdapter(new BannerImageAdapter(vipBannerUrls))
                .setIndicator(indicator)
                .setOnBannerListener(new BannerClickListener());
        // The indicator config is changed after setIndicator, so the selected dot uses the primary
        // colour.
        indicator.getIndicatorConfig().setSelectedColor(getColor(R.color.color_primary));
        buyLayout.setOnClickListener(new ClickDispatcher(this, 5));
        serviceText.setOnClickListener(new TermsClickListener());
        policyText.setOnClickListener(new PrivacyClickListener());
        rpText.setOnClickListener(new app.home.handlers.ButtonClickListener(this, 5));
        // This CallbackTask is kept in a field because onDestroy must pass the same instance back
        // to removeSubscriptionListener.
        billingListener = new CallbackTask(this, 1);
        GooglePayManager.Holder.INSTANCE.addSubscriptionListener(billingListener);

        String restoreText = restorePurchaseText.getText().toString();
        // LinkMovementMethod lets a ClickableSpan inside this text receive taps; without it the
        // span below would draw but not respond.
        restorePurchaseText.setMovementMethod(LinkMovementMethod.getInstance());

        String targetString = "Cancel subscription";
        // For example, if the text is "Manage or Cancel subscription", the match starts at 10 and
        // ends at 10 + 19 = 29, so only those 19 characters become the link.
        int startIndex = restoreText.indexOf(targetString);
        // When the phrase is missing, the text is left as plain text with no link.
        if (startIndex >= 0) {
            int endIndex = startIndex + targetString.length();
            SpannableString spannableString = new SpannableString(restoreText);
            spannableString.setSpan(new SubscriptionLinkSpan(this),
                    startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            restorePurchaseText.setText(spannableString);
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistering here ensures the billing manager no longer calls back into a destroyed
        // activity.
        super.onDestroy();
        //注销订阅监听
        GooglePayManager.Holder.INSTANCE.removeSubscriptionListener(billingListener);
    }
}
