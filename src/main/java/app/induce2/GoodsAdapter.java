/*
 * Shows store goods in a RecyclerView, one card per StoreGoodsInfo, with a coin amount, price text
 * and an optional discount badge. onBindViewHolder fills a GoodsViewHolder and attaches a
 * GoodsItemClickListener that carries the bound position. That listener acts only once the
 * listener field is set, so clicks do nothing before then. The list passed to the constructor is
 * read directly, so it must not be null.
 */
package app.induce2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageload.DrawableHelper;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.entity.StoreGoodsInfo;

import java.util.List;

public final class GoodsAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<StoreGoodsInfo> goods;
    /**
     * The constructor leaves this null; GoodsItemClickListener casts it to CallbackAdapter when a
     * card is clicked.
     */
    public GoodsListener listener;

    @Override
    public final int getItemCount() {
        return this.goods.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        StoreGoodsInfo storeGoodsInfo = this.goods.get(i);
        float discount = storeGoodsInfo.getDiscount();
        // The discount fraction becomes a whole percent by truncation: 0.2 gives 20 and "20% off",
        // 0.257 gives 25, and 0 or any negative value leaves the badge text empty.
        int percent = (int) (100.0f * discount);
        String str = "";
        if (percent > 0) {
            str = percent + "% off";
        }
        goodsViewHolder.coinsView.setText(String.valueOf(storeGoodsInfo.getExchangeCoin()));
        goodsViewHolder.priceView.setText(storeGoodsInfo.getPriceText());
        goodsViewHolder.discountView.setText(str);
        // An empty discount is GONE, so it takes up no space.
        if (TextUtils.isEmpty(str)) {
            goodsViewHolder.discountView.setVisibility(View.GONE);
        } else {
            goodsViewHolder.discountView.setVisibility(View.VISIBLE);
        }
        // The coin icon is set again on every bind as the left drawable, ahead of the coin count.
        goodsViewHolder.coinsView.setCompoundDrawablesWithIntrinsicBounds(DrawableHelper.loadDrawable("_ic_coins.png"), null, null, null);
        // Each bind creates a new listener that captures this position, and that index is what
        // gets read from goods when the card is clicked.
        goodsViewHolder.itemView.setOnClickListener(new GoodsItemClickListener(this, i));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GoodsViewHolder(LayoutInflater.from(this.context).inflate(R.layout._item_induce_bg, viewGroup, false));
    }

    public GoodsAdapter(Context context2, List<StoreGoodsInfo> list) {
        this.context = context2;
        this.goods = list;
    }

    public final class GoodsViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public TextView coinsView;
        public TextView discountView;
        public TextView priceView;

        /**
         * Looks up the three text views once and gives the card, price and discount rounded
         * backgrounds in fixed colours: radius 26 for the card and 30 for the other two.
         */
        public GoodsViewHolder(@NonNull View view) {
            super(view);
            this.coinsView = (TextView) view.findViewById(R.id.tv_coins);
            this.discountView = (TextView) view.findViewById(R.id.tv_discount);
            this.priceView = (TextView) view.findViewById(R.id.tv_price);
            view.findViewById(com.facebook.R.id.content).setBackground(DrawableHelper.createRoundedDrawable(GoodsAdapter.this.context, GoodsAdapter.this.context.getColor(R.color.color_3C3C3C), 26));
            view.findViewById(R.id.tv_price).setBackground(DrawableHelper.createRoundedDrawable(GoodsAdapter.this.context, GoodsAdapter.this.context.getColor(R.color.color_primary), 30));
            view.findViewById(R.id.tv_discount).setBackground(DrawableHelper.createRoundedDrawable(GoodsAdapter.this.context, GoodsAdapter.this.context.getColor(R.color.color_Evz8AZ), 30));
        }
    }

    /**
     * Has no methods; the click listener expects the instance stored in the adapter to be a
     * CallbackAdapter.
     */
    public interface GoodsListener {
    }
}
