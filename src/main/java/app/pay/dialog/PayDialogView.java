/*
 * Builds the payment method dialog as a FrameLayout. The constructor inflates the layout, wires
 * clicks, plays the entry animations and logs the popup. Channel data arrives later through
 * setChannels, which creates a ChannelAdapter linked back to this view through a ChannelListener.
 * Tapping a row sets selectedChannel and calls updateItemData, which refreshes the discount and
 * price and logs the click. In diamond mode, the goods icons, badges and log labels use diamonds
 * instead of coins.
 */
package app.pay.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseView;
import app.common.AnimationUtil;
import app.imageload.DrawableHelper;
import app.induce2.SpaceItemDecoration;
import app.listener.PayClickListener;
import app.pay.entity.PayEntity;
import views.ViewFinder;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogHelper;
import com.pelrito.meet.biz.live.logger.LiveLogServer;
import com.pelrito.meet.biz.live.logger.LivePaymentMethod;
import com.pelrito.meet.biz.store.pay.info.Channel;
import com.pelrito.meet.biz.store.pay.info.ChannelInfo;
import com.pelrito.meet.biz.store.pay.mvp.TPPDialogActivity;

public final class PayDialogView extends FrameLayout implements ChannelView {
    public Activity activity;
    public PayDialogPresenter presenter;
    public PayEntity paymentInfo;
    public View rootView;
    /**
     * Channel last chosen in the list. ChannelClickListener writes it, and binding compares rows
     * against it by reference; null until a row is chosen.
     */
    public Channel selectedChannel;
    public View bottomView;
    public View payButton;
    public TextView itemContentText;
    public ImageView goodsImage;
    public ImageView giftGoodsImage;
    public TextView priceText;
    public TextView discountText;
    public LinearLayout discountLayout;
    public RecyclerView channelRecycler;

    // Handed to the adapter so its click listener can reach this view.
    public final class ChannelListener implements ChannelAdapter.ChannelItemListener {
        /**
         * Outer view reference that ChannelAdapter and ChannelClickListener read after casting the
         * listener.
         */
        public final PayDialogView view = PayDialogView.this;
    }

    public PayDialogView(@NonNull TPPDialogActivity tPPDialogActivity, PayEntity payEntity, Activity activity) {
        super(tPPDialogActivity);
        this.activity = activity;
        this.paymentInfo = payEntity;
        // Inflates into this FrameLayout, so each findViewById below searches that inflated tree.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout._activity_tpp_dialog, this);
        this.rootView = inflate.findViewById(R.id.root);
        this.bottomView = inflate.findViewById(com.facebook.R.id.bottom);
        this.payButton = inflate.findViewById(R.id.tv_pay);
        this.itemContentText = (TextView) inflate.findViewById(R.id.tv_item_content);
        this.goodsImage = (ImageView) inflate.findViewById(R.id.iv_goods);
        this.giftGoodsImage = (ImageView) inflate.findViewById(R.id.iv_gift_goods);
        this.priceText = (TextView) inflate.findViewById(R.id.tv_price_content);
        this.discountText = (TextView) inflate.findViewById(R.id.tv_discount_content);
        this.discountLayout = (LinearLayout) inflate.findViewById(R.id.ll_item_discount);
        this.channelRecycler = (RecyclerView) inflate.findViewById(R.id.tp_rc);
        // The nested ViewFinder.find calls run from the innermost outward, starting with the
        // payment method title. Each call takes a key string, the previous result, the inflated
        // tree and a view id, and the outermost result gets a rounded background.
        ViewFinder.find("payment_pay", (TextView) ViewFinder.find("payment_price", (TextView) ViewFinder.find("payment_item", (TextView) ViewFinder.find("payment_price", (TextView) ViewFinder.find("payment_item", (TextView) ViewFinder.find("payment_method", (TextView) inflate.findViewById(R.id.title_payment_method), inflate, R.id.tv_item_title), inflate, R.id.tv_price_title), inflate, R.id.tv_item_content), inflate, R.id.tv_price_content), inflate, R.id.tv_pay), inflate, com.facebook.R.id.content).setBackground(DrawableHelper.createRoundedDrawable(getContext(), getContext().getColor(R.color.color_2B2B2B), 10));
        // Diamond mode swaps both goods images to the diamond icon.
        if (this.paymentInfo.diamondMode) {
            this.goodsImage.setImageResource(R.drawable.ic_live_diamonds);
            this.giftGoodsImage.setImageResource(R.drawable.ic_live_diamonds);
        }
        this.payButton.setOnClickListener(new PayClickListener(this, 8));
        this.rootView.setOnClickListener(new DetailView());
        // Making the bottom panel clickable lets it consume its own taps.
        this.bottomView.setOnClickListener(new NoOpClickListener());
        this.bottomView.setBackground(DrawableHelper.createCornerRadiiDrawable(getContext(), getContext().getColor(R.color.color_1A1A1A), 10));
        // Shows the exchange coin amount next to the goods icon.
        this.itemContentText.setText(String.valueOf(this.paymentInfo.getExchangeCoin()));
        AnimationUtil.slideIn(this.bottomView, 1, 1.0f, 1, 0.0f, new AnimationEndListener());
        AnimationUtil.fadeAnimation(this.rootView, 0.0f, 1.0f, 200L, null);
        // Logs the popup with no channel; row clicks later log with the chosen pay channel.
        logPaymentMethod(LiveLogEvent.PaymentMethodPop, null);
    }

    /**
     * Static entry point that lets ChannelClickListener reach the private setItemData.
     */
    public static void updateItemData(PayDialogView payDialogView, Channel channel) {
        payDialogView.setItemData(channel);
    }

    /**
     * Hides the discount line at 0%; otherwise it shows exchangeCoin times the percent over 100,
     * so 1000 coins at 15% shows 150.
     */
    private void setItemData(Channel channel) {
        int discountPercent = this.paymentInfo.getDiscountPercent(channel);
        if (discountPercent == 0) {
            this.discountLayout.setVisibility(View.GONE);
        } else {
            this.discountLayout.setVisibility(View.VISIBLE);
            this.discountText.setText(String.valueOf((this.paymentInfo.getExchangeCoin() * discountPercent) / 100));
        }
        // The price is set in a Runnable posted to the price view, so it updates after this click
        // handling returns, using the pay channel captured now.
        this.priceText.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                PayDialogView.this.priceText.setText(PayDialogView.this.paymentInfo.getPriceText(channel.getPayChannel()));
            }
        });
        logPaymentMethod(LiveLogEvent.PaymentMethodClick, channel.getPayChannel());
    }

    public final void logPaymentMethod(LiveLogEvent liveLogEvent, String str) {
        // The mode label is "diamonds" or "coin", and the channel may be null, as it is for the
        // popup event.
        LivePaymentMethod livePaymentMethod = new LivePaymentMethod(this.paymentInfo.diamondMode ? "diamonds" : "coin", str);
        LiveLogServer.instance.report(liveLogEvent, livePaymentMethod);
    }

    /**
     * Each call logs the info, installs a new adapter with a vertical layout manager (orientation
     * 1), and adds another spacing decoration.
     */
    public void setChannels(ChannelInfo channelInfo) {
        LiveLogHelper.logRecharge(channelInfo, "channel_pop", null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        linearLayoutManager.setOrientation(1);
        this.channelRecycler.setLayoutManager(linearLayoutManager);
        ChannelAdapter channelAdapter = new ChannelAdapter(this.paymentInfo, this.activity, channelInfo, new ChannelListener());
        this.channelRecycler.addItemDecoration(new SpaceItemDecoration(15));
        this.channelRecycler.setAdapter(channelAdapter);
    }

    /**
     * The presenter must be a PayDialogPresenter; any other BaseView fails the cast.
     */
    public void setPresenter(BaseView baseView) {
        this.presenter = (PayDialogPresenter) baseView;
    }
}
