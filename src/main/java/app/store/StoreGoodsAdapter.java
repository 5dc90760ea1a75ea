/*
 * Binds store goods into fixed-size cards for a two-column grid. The card width comes from the
 * constructor; GoodsViewHolder derives a card height about 1.2 times that width. onBindViewHolder
 * sizes the price panel, coin count, image and discount label as fractions of those two numbers.
 * Promotion items get a special background, a translucent discount pill and a struck-through
 * original price; normal items show a percentage discount. Clicks go through
 * GoodsItemClickListener to the listener that StoreLayout sets.
 */
package app.store;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.entity.StoreGoodsInfo;
import com.pelrito.meet.biz.store.mvp.SlantedTextView;

import java.util.ArrayList;

import app.imageload.DrawableHelper;
import strings.StringResources;

public final class StoreGoodsAdapter extends RecyclerView.Adapter {
    /**
     * The backing list. StoreLayout.setData replaces its contents in place, and the positions
     * given to click listeners index into it.
     */
    public ArrayList<StoreGoodsInfo> goods = new ArrayList<>();

    public Context context;
    /**
     * Card width in pixels, applied to every view holder.
     */
    public int itemWidth;

    public StoreGoodsAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the root RecyclerView layout
        // params, which GoodsViewHolder casts to MarginLayoutParams.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout._item_store_goods, parent, false);

        // Set localized discount text
        TextView tvDiscount = v.findViewById(R.id.store_tv_discount);
        // This is only the initial text; onBindViewHolder rewrites the label for every item.
        tvDiscount.setText(StringResources.getString("store_special_offer"));

        return new GoodsViewHolder(itemWidth, v);
    }

    /**
     * Declares no methods. Clicks reach the presenter by casting an implementation to
     * GoodsClickBridge.
     */
    public interface OnGoodsClickListener {

    }

    /**
     * Null until StoreLayout.setData assigns it; until then GoodsItemClickListener ignores clicks.
     */
    public OnGoodsClickListener listener;

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        StoreGoodsInfo goodsInfo = goods.get(position);

        // Views are looked up again on every bind, so the holder fields always refer to this
        // card's children.
        ImageView ivTag = goodsViewHolder.root.findViewById(R.id.store_iv_tag);
        goodsViewHolder.discountText = goodsViewHolder.root.findViewById(R.id.store_tv_discount);
        goodsViewHolder.goodsImage = goodsViewHolder.root.findViewById(R.id.store_iv_goods);
        goodsViewHolder.coinNumText = goodsViewHolder.root.findViewById(R.id.store_tv_coin_num);
        goodsViewHolder.pricePanel = goodsViewHolder.root.findViewById(R.id.store_rl_price);
        goodsViewHolder.priceOldText = goodsViewHolder.root.findViewById(R.id.store_tv_price_old);
        goodsViewHolder.priceNowText = goodsViewHolder.root.findViewById(R.id.store_tv_price_now);
        goodsViewHolder.promotionTag = goodsViewHolder.root.findViewById(R.id.stv_promotion);

        //Coin price background
        goodsViewHolder.pricePanel.setBackground(DrawableHelper.createRoundedDrawable(context, context.getColor(R.color.color_primary), 17));

        //Set the height of the layout's margins
        //Price bottom, left and right margins
        ViewGroup.MarginLayoutParams priceParams = (ViewGroup.MarginLayoutParams) goodsViewHolder.pricePanel.getLayoutParams();
        // With a card width of 400 px, cardHeight is 479. The panel is then (int)(479*0.17) = 81
        // px tall, with a bottom margin of (int)(479*0.0575) = 27 and side margins of
        // (int)(400*0.11) = 44.
        priceParams.height = (int) (goodsViewHolder.cardHeight * 0.17);
        priceParams.bottomMargin = (int) (goodsViewHolder.cardHeight * 0.0575);
        priceParams.leftMargin = priceParams.rightMargin = (int) (goodsViewHolder.sideWidth * 0.11);
        //Coin quantity bottom margin
        ViewGroup.MarginLayoutParams numParams = (ViewGroup.MarginLayoutParams) goodsViewHolder.coinNumText.getLayoutParams();
        // For a 479 px card this gives (int)(479*0.25) = 119 px.
        numParams.bottomMargin = (int) (goodsViewHolder.cardHeight * 0.25);
        //Product bottom margins
        ViewGroup.MarginLayoutParams goodsParams = (ViewGroup.MarginLayoutParams) goodsViewHolder.goodsImage.getLayoutParams();
        // For a 479 px card this gives (int)(479*0.4) = 191 px.
        goodsParams.bottomMargin = (int) (goodsViewHolder.cardHeight * 0.4);
        //Discount height and top margin
        ViewGroup.MarginLayoutParams discountParams = (ViewGroup.MarginLayoutParams) goodsViewHolder.discountText.getLayoutParams();
        // For a 479 px card the label is (int)(479*0.11) = 52 px tall with a top margin of
        // (int)(479*0.0875) = 41.
        discountParams.height = (int) (goodsViewHolder.cardHeight * 0.11);
        discountParams.topMargin = (int) (goodsViewHolder.cardHeight * 0.0875);


        // A null item keeps whatever content the recycled view last showed; only the sizes, the
        // price panel background and the click listener are set.
        if (goodsInfo != null) {
            //coinNum
            String coinNum = String.valueOf(goodsInfo.getExchangeCoin());
            // The exchange coin count is shown as plain digits, with no formatting.
            goodsViewHolder.coinNumText.setText(coinNum);
            //current price
            goodsViewHolder.priceNowText.setText(goodsInfo.getPriceText());


            //discount
            if (goodsInfo.isPromotion()) {
                {
                    // Promotion styling: white coin count, special image background and a rounded
                    // pill behind the discount label.
                    goodsViewHolder.coinNumText.setTextColor(Color.WHITE);
                    goodsViewHolder.root.setBackground(DrawableHelper.loadDrawable("_ic_store_special_bg.png"));
                    // The colour string is ARGB, and its alpha byte 0x7F makes the pill roughly
                    // half transparent.
                    goodsViewHolder.discountText.setBackground(DrawableHelper.createRoundedDrawable(context, Color.parseColor("#7F5211A2"), 11));

                    goodsViewHolder.discountText.setText(StringResources.getString("store_special_offer"));
                    goodsViewHolder.discountText.setTextColor(context.getColor(R.color.color_v4wKFj));
                }

                // Hidden here, but the tags step below can make it visible again.
                goodsViewHolder.promotionTag.setVisibility(View.GONE);
                goodsViewHolder.priceOldText.setVisibility(View.VISIBLE);
                goodsViewHolder.priceOldText.setText(goodsInfo.getOriginalPriceText());
                // setFlags replaces the paint's existing flags with strike-through plus
                // anti-aliasing, rather than adding to them.
                goodsViewHolder.priceOldText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {//Normal purchase offers
                // Normal items reset the backgrounds and label colour that a recycled promotion
                // card may have set.
                goodsViewHolder.root.setBackground(DrawableHelper.createRoundedDrawable(context, context.getColor(R.color.color_1A1A1A), 5));
                goodsViewHolder.discountText.setBackground(null);
                goodsViewHolder.discountText.setTextColor(context.getColor(R.color.color_primary));
                // The discount is treated as a fraction, so 0.25 gives 25 and the label reads "25%
                // off". A zero or negative result leaves the label empty.
                int percent = (int) (goodsInfo.getDiscount() * 100);
                String discountText = percent > 0 ? (percent + "% off") : "";
                goodsViewHolder.discountText.setText(discountText);

                goodsViewHolder.promotionTag.setVisibility(View.GONE);
                // The old price is hidden, so its strike-through paint has no visible effect on
                // normal cards.
                goodsViewHolder.priceOldText.setVisibility(View.GONE);
            }
            //goodsImage
            if (goodsInfo.getIcon() != null) {
                BitmapDrawable image = null;
                switch (goodsInfo.getIcon()) {
                    case "1":
                        image = DrawableHelper.loadDrawable("_ic_store_goods_1.png");
                        break;
                    case "2":
                        image = DrawableHelper.loadDrawable("_ic_store_goods_2.png");
                        break;
                    case "3":
                        image = DrawableHelper.loadDrawable("_ic_store_goods_3.png");
                        break;
                    case "4":
                        image = DrawableHelper.loadDrawable("_ic_store_goods_4.png");
                        break;
                    case "5":
                        image = DrawableHelper.loadDrawable("_ic_store_goods_5.png");
                        break;
                    case "6":
                        image = DrawableHelper.loadDrawable("_ic_store_goods_6.png");
                        break;
                }
                if (image != null) {
                    goodsViewHolder.goodsImage.setImageDrawable(image);
                }
            }


            //tags
            if (goodsInfo.getTags() != null && !TextUtils.equals(goodsInfo.getCode(), "0")) {
                goodsViewHolder.promotionTag.setVisibility(View.VISIBLE);
                // For promotion items the tag is made visible, but its text is not updated.
                if (!goodsInfo.isPromotion()) {
                    goodsViewHolder.promotionTag.text = goodsInfo.getTags();
                    // The text is written to a field directly, so a redraw is requested to show
                    // it.
                    goodsViewHolder.promotionTag.postInvalidate();
                }
                if (TextUtils.equals("Hot", goodsInfo.getTags())) {
                    // "Hot" tags get a fixed colour on both the stored field and the paint that
                    // draws it; other tags keep the colour the view already had.
                    int hotColor = goodsViewHolder.promotionTag.backgroundColor = goodsViewHolder.promotionTag.getContext().getColor(R.color.color_4EzYHQ);
                    goodsViewHolder.promotionTag.backgroundPaint.setColor(hotColor);
                    goodsViewHolder.promotionTag.postInvalidate();
                }
            } else {
                goodsViewHolder.promotionTag.setVisibility(View.GONE);
            }
        }


        // A new listener is created on each bind, capturing this position.
        goodsViewHolder.root.setOnClickListener(new GoodsItemClickListener(this, position));
    }


    @Override
    public final int getItemCount() {
        return goods.size();
    }


    /**
     * Holds a card's views and its pixel size. The size is fixed at construction from the
     * adapter's itemWidth and reused by every bind.
     */
    public final class GoodsViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public int sideWidth;
        public View pricePanel;
        public TextView priceOldText, priceNowText;
        public TextView discountText;
        public ImageView goodsImage;
        public TextView coinNumText;
        public SlantedTextView promotionTag;
        public int cardHeight;

        public GoodsViewHolder(int itemWdith, @NonNull View view) {
            super(view);
            root = view;
            sideWidth = itemWdith;
            // The cast works because onCreateViewHolder inflated against the parent, so the root
            // carries RecyclerView.LayoutParams, a MarginLayoutParams subclass.
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            params.width = sideWidth;
            // Fixed aspect ratio, truncated to an int: a width of 400 gives (int)479.04 = 479.
            cardHeight = (int) (sideWidth * 1.1976);
            params.height = cardHeight;
        }
    }
}
