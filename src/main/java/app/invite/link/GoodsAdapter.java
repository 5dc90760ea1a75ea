/*
 * Shows recharge packages as rows of a RecyclerView. RechargeView fills the goods list and sets
 * the listener. onCreateViewHolder inflates a row whose holder paints rounded backgrounds.
 * onBindViewHolder fills the coins, price, extra coins and discount from a StoreGoodsInfo, then
 * attaches a GoodsClickListener for that row's position. Clicks only check the listener field for
 * null, and the purchase itself runs in GoodsClickListener.
 */
package app.invite.link;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageload.DrawableHelper;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.entity.StoreGoodsInfo;

import java.util.ArrayList;

public final class GoodsAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of StoreGoodsInfo. RechargeView clears and refills it in place and then notifies
     * the adapter, so the item count and bind read the same list.
     */
    public ArrayList goods = new ArrayList();
    public GoodsListener listener;
    public Context context;

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public GoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder itemHolder = (GoodsViewHolder) holder;
        StoreGoodsInfo info = (StoreGoodsInfo) goods.get(position);

        // Row views are looked up again on every bind and stored in the holder before use.
        itemHolder.discountView = (TextView) itemHolder.itemRoot.findViewById(R.id.recharge_tv_discount);
        itemHolder.coinsView = (TextView) itemHolder.itemRoot.findViewById(R.id.recharge_tv_coins);
        itemHolder.priceView = (TextView) itemHolder.itemRoot.findViewById(R.id.recharge_tv_price_now);
        itemHolder.coinMoreView = (TextView) itemHolder.itemRoot.findViewById(R.id.coin_more);

        if (info != null) {
            itemHolder.coinsView.setText(String.valueOf(info.getExchangeCoin()));
            itemHolder.priceView.setText(info.getPriceText());
            itemHolder.coinMoreView.setText("+" + info.getExtraCoin());

            // A zero or negative discount removes the badge background, and only the background is
            // changed on this path.
            if (info.getDiscount() <= 0f) {
                // 不显示折扣
                itemHolder.discountView.setBackgroundResource(0);
            } else {
                String text;
                // Discount is a fraction: 0.25 becomes 25 and shows "25% off", while 0.004
                // truncates to 0 and gives empty text.
                int discount = (int) (info.getDiscount() * 100f);
                if (discount > 0) {
                    text = discount + "% off";
                } else {
                    text = "";
                }
                itemHolder.discountView.setText(text);

            }
        }
        String url = "_ic_coins.png";
        DrawableHelper.loadIntoView((ImageView) itemHolder.itemRoot.findViewById(R.id.iv_coin), url);

        // The listener captures the bind-time position, which GoodsClickListener uses to pick the
        // item from goods.
        itemHolder.itemView.setOnClickListener(new GoodsClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new GoodsViewHolder(inflater.inflate(R.layout._item_link_recharge_goods, parent, false));
    }

    public interface GoodsListener {
    }

    /**
     * Inner class so its constructor can reach the adapter's context when building the rounded
     * backgrounds (radius 30) for the row, price and discount views.
     */
    public final class GoodsViewHolder extends RecyclerView.ViewHolder {

        public View itemRoot;
        public TextView discountView;
        public TextView coinsView, priceView, coinMoreView;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRoot = itemView;
            itemView.findViewById(R.id.root).setBackground(DrawableHelper.createRoundedDrawable(context, Color.parseColor("#f3ebf9"), 30));
            itemRoot.findViewById(R.id.recharge_tv_price_now).setBackground(DrawableHelper.createRoundedDrawable(context, context.getColor(R.color.color_primary), 30));
            itemRoot.findViewById(R.id.recharge_tv_discount).setBackground(DrawableHelper.createRoundedDrawable(context, context.getColor(R.color.color_Evz8AZ), 30));
        }
    }
}
