/*
 * RecyclerView adapter for the store's product list, holding a mix of coin packages
 * (StoreGoodsInfo) and VIP plans (VipInfo). Every row is inflated from one goods layout. Binding
 * finds the row's views, loads the coin icon, then styles the row by item type: promotional
 * package, regular package with an optional discount label, or VIP plan. Each bound row gets a
 * ProductClickListener for its position, which goes through the listener field, so clicks do
 * nothing while it is null.
 */
package store;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.entity.BaseStoreGoods;
import com.pelrito.meet.biz.entity.StoreGoodsInfo;
import com.pelrito.meet.biz.vip.VipInfo;

import java.util.ArrayList;

import strings.StringResources;
import app.imageload.DrawableHelper;

public final class StoreAdapter extends RecyclerView.Adapter {
    /**
     * ProductClickListener casts this to StoreClickAdapter, so only that implementation works
     * here; null leaves row clicks without effect.
     */
    public StoreAdapterCallback listener;
    /**
     * Raw list read by index in both binding and clicks; an entry that is neither StoreGoodsInfo
     * nor VipInfo gets only the shared icon and no styling.
     */
    public ArrayList items = new ArrayList<>();
    public Context context;

    /**
     * The text view fields are filled on each bind by findViewById, so they stay null until the
     * holder is first bound.
     */
    public final class GoodsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView coinsView;
        public TextView priceView;
        public TextView oldPriceView;
        public View root;

        public GoodsViewHolder(@NonNull View view) {
            super(view);
            root = view;
        }
    }

    public interface StoreAdapterCallback {
    }

    public StoreAdapter(Context context2) {
        context = context2;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout._item_recharge_goods, viewGroup, false);
        ((TextView) inflate.findViewById(R.id.recharge_tv_discount)).setText(StringResources.get("store_special_offer"));
        return new GoodsViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) viewHolder;
        Object obj = items.get(i);
        goodsViewHolder.titleView = (TextView) goodsViewHolder.root.findViewById(R.id.recharge_tv_discount);
        goodsViewHolder.coinsView = (TextView) goodsViewHolder.root.findViewById(R.id.recharge_tv_coins);
        goodsViewHolder.priceView = (TextView) goodsViewHolder.root.findViewById(R.id.recharge_tv_price_now);
        goodsViewHolder.oldPriceView = (TextView) goodsViewHolder.root.findViewById(R.id.recharge_tv_price_old);
        DrawableHelper.loadIntoView((ImageView) goodsViewHolder.root.findViewById(R.id.iv_coins), "_ic_coins.png");
        // A null or unrecognised entry keeps whatever styling the reused holder had from its
        // previous item, since nothing is reset on this path.
        if (obj != null) {
            if (obj instanceof StoreGoodsInfo) {
                StoreGoodsInfo storeGoodsInfo = (StoreGoodsInfo) obj;
                goodsViewHolder.coinsView.setText(String.valueOf(storeGoodsInfo.getExchangeCoin()));
                goodsViewHolder.priceView.setText(storeGoodsInfo.getPriceText());
                // Both package branches set the backgrounds, colours, label text and old-price
                // visibility, because a reused holder may still carry the other style, e.g.
                // oldPriceView shown here is hidden in the regular branch.
                if (storeGoodsInfo.isPromotion()) {
                    goodsViewHolder.coinsView.setTextColor(Color.WHITE);
                    goodsViewHolder.titleView.setBackground(DrawableHelper.createRoundedDrawable(context, Color.parseColor("#7F5211A2"), 11));
                    goodsViewHolder.root.setBackground(DrawableHelper.loadDrawable("_ic_recharge_special_bg.png"));
                    goodsViewHolder.titleView.setText(StringResources.get("store_special_offer"));
                    goodsViewHolder.titleView.setTextColor(context.getColor(R.color.color_v4wKFj));
                    goodsViewHolder.priceView.setTextColor(Color.WHITE);
                    goodsViewHolder.oldPriceView.setVisibility(View.VISIBLE);
                    goodsViewHolder.oldPriceView.setText(storeGoodsInfo.getOriginalPriceText());
                    // Flags 17 combine STRIKE_THRU_TEXT_FLAG (16) and ANTI_ALIAS_FLAG (1), so the
                    // original price is drawn struck through; this call replaces any other flags
                    // on that paint.
                    goodsViewHolder.oldPriceView.getPaint().setFlags(17);
                } else {
                    goodsViewHolder.root.setBackground(DrawableHelper.createRoundedDrawable(context, Color.parseColor("#f3ebf9"), 10));
                    goodsViewHolder.coinsView.setTextColor(context.getColor(R.color.color_yzKdVa));
                    goodsViewHolder.titleView.setBackground(null);
                    goodsViewHolder.titleView.setTextColor(context.getColor(R.color.color_qIR0ko));
                    // The discount is scaled by 100 and truncated: 0.256 gives 25 and the label
                    // "25% off", while zero or less leaves the label empty.
                    int discount = (int) (storeGoodsInfo.getDiscount() * 100.0f);
                    TextView textView = goodsViewHolder.titleView;
                    textView.setText(discount > 0 ? discount + "% off" : "");
                    goodsViewHolder.oldPriceView.setVisibility(View.GONE);
                    goodsViewHolder.priceView.setTextColor(context.getColor(R.color.color_primary));
                }
            } else if (obj instanceof VipInfo) {
                // The VIP item is read through BaseStoreGoods for its price text and coin amount;
                // the old-price slot is reused to show "Month".
                BaseStoreGoods vipInfo = (VipInfo) obj;
                goodsViewHolder.coinsView.setTextColor(Color.BLACK);
                goodsViewHolder.titleView.setBackground(DrawableHelper.createRoundedDrawable(context, Color.parseColor("#80000000"), 11));
                goodsViewHolder.root.setBackground(context.getResources().getDrawable(R.drawable._shape_recharge_vip_bg));
                goodsViewHolder.titleView.setText("VIP");
                goodsViewHolder.titleView.setTextColor(Color.WHITE);
                goodsViewHolder.priceView.setTextColor(Color.BLACK);
                goodsViewHolder.oldPriceView.setVisibility(View.VISIBLE);
                goodsViewHolder.oldPriceView.setText("Month");
                goodsViewHolder.oldPriceView.setTextColor(Color.BLACK);
                goodsViewHolder.priceView.setText(vipInfo.getPriceText());
                goodsViewHolder.coinsView.setText(String.valueOf(vipInfo.getExchangeCoin()));
            }
        }
        // A new listener is built on every bind, capturing the position this holder was bound at.
        goodsViewHolder.itemView.setOnClickListener(new ProductClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
