/*
 * Vertical offer badge with a round picture inside a border and a countdown text below it, aligned
 * to the end edge. The constructor adds this view to SpecialOfferController's shared listener
 * list, and onDetachedFromWindow takes it off again. The controller pushes the picture through
 * setPicture, time text through onMessage, and the end of the offer through onFinish. currentTab,
 * diamondPromotionEnabled and the strategy's hideOffer flag decide whether the badge and its text
 * are shown.
 */
package com.pelrito.meet.biz.home.widget;

import promo.offer.SpecialOfferController;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrito.meet.biz.strategy.StrategyManager;
import com.pelrito.meet.widget.DpUtils;

import java.util.LinkedList;

import app.imageload.DrawableHelper;
import app.imageload.ImageLoader;

public class SpecialOfferView extends LinearLayout implements SpecialOfferController.OfferListener {
    public RoundedImageView pictureView;
    public TextView timeTextView;
    public String currentTab;
    public boolean diamondPromotionEnabled = false;

    public SpecialOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.END);

        // The picture container is a square whose side comes from one dimension resource. The
        // picture fills it, and the border keeps its own wrap_content size on top.
        int densitySize = getResources().getDimensionPixelSize(R.dimen.dimen_AuV56e_50dp);

        FrameLayout specialOfferContainer = new FrameLayout(getContext());
        specialOfferContainer.setLayoutParams(new LinearLayout.LayoutParams(densitySize, densitySize));

        pictureView = new RoundedImageView(getContext());
        pictureView.setOval(true);
        LayoutParams pictureViewLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pictureView.setLayoutParams(pictureViewLp);
        pictureView.setId(R.id.rl_float_image);

        ImageView borderImageView = new ImageView(getContext());
        borderImageView.setBackground(DrawableHelper.loadDrawable("_ic_special_offer_border_s.png"));
        borderImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        timeTextView = new TextView(getContext());
        LayoutParams tvTimeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // DpUtils converts 3dp to pixels for the current screen, placing the text just below the
        // picture.
        tvTimeLp.topMargin = DpUtils.dpToPx(getContext(), 3);
        tvTimeLp.gravity = Gravity.CENTER_HORIZONTAL;
        timeTextView.setLayoutParams(tvTimeLp);
        timeTextView.setTextSize(12);
        timeTextView.setId(R.id.rl_float_time);
        timeTextView.setTextColor(getContext().getColor(R.color.color_04Cx5e));

        specialOfferContainer.addView(pictureView);
        specialOfferContainer.addView(borderImageView);

        addView(specialOfferContainer);
        addView(timeTextView);
        // 注册监听器
        SpecialOfferController controller = SpecialOfferController.SharedInstance.instance;
        // The listener list is a plain LinkedList, which is not thread-safe, so the add happens
        // while holding the controller's lock.
        synchronized (controller.getLock()) {
            LinkedList<SpecialOfferController.OfferListener> listeners = controller.getOfferListeners();
            // When the controller has no list, this view is not added.
            if (listeners != null) {
                listeners.add(this);
            }
        }
    }

    public void setCurrentTab(String tabName) {
        currentTab = tabName;
    }

    public void setDiamondPromotionEnable(boolean enable) {
        diamondPromotionEnabled = enable;
    }

    @Override
    public final void onDetachedFromWindow() {
        // This removes the listener registered in the constructor, so the controller no longer
        // holds this view after it is detached.
        super.onDetachedFromWindow();
        // 释放的时候要清掉监听器
        SpecialOfferController.SharedInstance.instance.removeListener(this);
    }

    @Override
    public void setPicture(String url) {
        // The placeholder color shows in pictureView until the load completes.
        ImageLoader.with(getContext()).load(url).placeholder(R.color.color_d3d3d3).into(pictureView);
    }

    @Override
    public final void onMessage(String time) {
        // 兼容只有diamond弹窗才显示
        if ("live".equals(currentTab) && diamondPromotionEnabled) {
            setVisibility(GONE);
            return;
        }
        // The view is made visible only if it is currently hidden, the tab is not "media_wall" and
        // hideOffer is false; TextUtils.equals also accepts a null tab. Otherwise its visibility
        // is left as it is.
        if (getVisibility() != VISIBLE && !TextUtils.equals("media_wall", currentTab) && !StrategyManager.InstanceHolder.instance.getStrategy().hideOffer) {
            setVisibility(View.VISIBLE);
        }

        // "-1" hides only the time text. Any other value is shown when hideOffer is false, and
        // when hideOffer is true the text's visibility and content stay as they were.
        if (TextUtils.equals(time, "-1")) {
            // 隐藏TextView
            timeTextView.setVisibility(View.GONE);
        } else if (!StrategyManager.InstanceHolder.instance.getStrategy().hideOffer) {
            // 显示TextView并设置文本
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(time);
        }
    }

    @Override
    public final void onFinish() {
        // This hides the whole badge, and a later onMessage can show it again if the conditions
        // above hold.
        setVisibility(GONE);
    }
}
