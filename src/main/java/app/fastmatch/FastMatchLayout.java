/*
 * Builds the fast-match screen from the MatchHeaderBinding layout, fills its images and texts,
 * starts the ripple animation and routes taps on five areas to recharge, VIP or matching actions.
 * A review package hides the random entry and sends VIP taps to a route instead of the VIP dialog.
 * The presenter pushes coin and price text in through setCoin and setPrice.
 */
package app.fastmatch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.call.event.VideoCallManager;
import app.databinding.MatchHeaderBinding;
import app.debounce.DebouncedClickListener;
import app.imageload.DrawableHelper;
import app.base.BaseView;
import router.Router;
import app.meltaren.RechargePopup;
import statusbar.StatusBarUtil;
import app.strings.StringsLoader;

import com.pelrito.meet.biz.strategy.StrategyManager;
import com.pelrito.meet.biz.vip.VipDialog;
import com.pelrito.meet.biz.vip.VipInfo;
import com.pelrito.meet.widget.DpUtils;

import java.util.ArrayList;

public final class FastMatchLayout extends FrameLayout
        implements FastMatchView, View.OnClickListener {
    public MatchHeaderBinding binding;

    public FastMatchPresenter presenter;

    public FastMatchLayout(@NonNull Context context) {
        super(context);
        // Inflated without a parent so the root can be added to this FrameLayout explicitly
        // further down.
        binding = MatchHeaderBinding.inflate(LayoutInflater.from(getContext()), null, false);

        View headerLayout = binding.headerLayout;
        // Top padding is the status-bar height plus 10 converted by DpUtils.toPx, so the header
        // starts below the status bar; the sides get 16.
        headerLayout.setPadding(
                DpUtils.toPx(getContext(), 16.0F),
                StatusBarUtil.Companion.getStatusBarHeight(getContext()) + DpUtils.toPx(getContext(), 10.0F),
                DpUtils.toPx(getContext(), 16.0F), 0);

        binding.avatarImage.setImageDrawable(DrawableHelper.loadDrawable("_ic_fast_match_bg.png"));
        binding.coinsIcon.setImageDrawable(DrawableHelper.loadDrawable("_ic_coins.png"));
        binding.backgroundImage.setBackground(DrawableHelper.loadDrawable("_ic_vip_king.png"));
        binding.handIcon.setImageDrawable(DrawableHelper.loadDrawable("_ic_hand.png"));
        binding.vipText.setText(StringsLoader.getString("click_to_match"));
        binding.randomText.setText(StringsLoader.getString("random"));
        binding.kingIcon.setImageDrawable(DrawableHelper.loadDrawable("_ic_dollar.png"));
        binding.hintText.setText("/" + StringsLoader.getString("match"));

        addView(binding.getRoot());

        // Posted rather than called directly so startRipple runs on a later UI-thread pass instead
        // of inside the constructor.
        binding.poplarView.post(new FastMatchAnimStarter(this));

        // Hide the random entry in review mode
        if (StrategyManager.Holder.INSTANCE.isReviewPkg()) {
            binding.randomLayout.setVisibility(View.GONE);
        }

        // Every area uses this view as its handler through a debouncing wrapper, so onClick tells
        // them apart by id.
        binding.coinsLayout.setOnClickListener(new DebouncedClickListener(this));
        binding.vipLayout.setOnClickListener(new DebouncedClickListener(this));
        binding.poplarView.setOnClickListener(new DebouncedClickListener(this));
        binding.contentLayout.setOnClickListener(new DebouncedClickListener(this));
        binding.priceLayout.setOnClickListener(new DebouncedClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // Branches compare view ids, so each bound area needs a distinct id; the first matching
        // branch wins.
        if (view.getId() == binding.coinsLayout.getId()) {
            RechargePopup.launcher.show(getContext(), "fast_match_home", "", true);
        } else if (view.getId() == binding.vipLayout.getId()) {
            StrategyManager manager = StrategyManager.Holder.INSTANCE;
            if (manager.isReviewPkg()) {
                Router.getInstance().build("/user/vip").navigation();
                return;
            }

            // With no VIP list in the strategy, the tap shows nothing.
            ArrayList<VipInfo> vipInfos = manager.getStrategy().vipInfos;
            if (vipInfos != null) {
                new VipDialog(getContext(), vipInfos, manager.getStrategy().getVipBannerUrls()).show();
            }
        } else if (view.getId() == binding.poplarView.getId() || view.getId() == binding.contentLayout.getId() || view.getId() == binding.priceLayout.getId()) {
            // Three areas start matching: the ripple view, the content area and the price area.
            startFastMatch();
        }
    }

    /**
     * Static because it needs no view state; matching is started through the VideoCallManager
     * singleton.
     */
    public static void startFastMatch() {
        VideoCallManager.SingletonHolder.instance.startMatching();
    }

    @Override
    public void setCoin(int coin) {
        binding.coinsText.setText(String.valueOf(coin));
    }

    @Override
    public void setPrice(String price) {
        binding.unitPriceText.setText(price);
    }

    /**
     * The argument must be a FastMatchPresenter, otherwise the cast throws ClassCastException.
     */
    public void setPresenter(BaseView presenter) {
        this.presenter = (FastMatchPresenter) presenter;
    }
}
