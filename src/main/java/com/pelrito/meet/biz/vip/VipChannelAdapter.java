/*
 * Shows the plan list as a horizontal row of cards, one row per VipInfo, and styles the card at
 * selectedPosition as chosen. VipActivity sets selectedPosition and selectListener from outside.
 * Each row's click goes through ItemClickListener, and a full rebind redraws the highlight.
 */
package com.pelrito.meet.biz.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RankSubItemBinding;
import app.image.BaseBindingAdapter;

import biz.synerel.ui.ItemClickListener;

import com.lorsavio.meet.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class VipChannelAdapter extends BaseBindingAdapter {
    /**
     * Assigned by VipActivity after construction. It receives the position of a tapped row.
     */
    public OnChannelSelectListener selectListener;
    /**
     * Row index drawn in the selected style. Only one row matches, and a value outside the list
     * highlights none.
     */
    public int selectedPosition;

    public VipChannelAdapter(Context context, ArrayList<?> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout._rc_vip_adapter_layout;
    }


    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The base class inflates from getLayoutId, and the result is cast to the binding type of
        // that layout.
        RankSubItemBinding inflate = (RankSubItemBinding) inflateBinding(parent);
        return new VipChannelViewHolder(inflate.getRoot(), inflate);
    }


    /**
     * An inner class, so bind reads the outer selectedPosition directly.
     */
    public final class VipChannelViewHolder extends BaseBindingViewHolder {
        /** The adapter this row belongs to, for the row's click listener. */
        public final VipChannelAdapter adapter = VipChannelAdapter.this;
        public RankSubItemBinding binding;

        public VipChannelViewHolder(@NotNull View itemView, RankSubItemBinding binding) {
            super(itemView, binding);
            this.binding=binding;
        }

        @Override
        public void bind(@NotNull Context context, int position, int type, Object item) {
            VipInfo vipInfo = (VipInfo) item;
            // A new listener is created on every bind so it carries the row's current position.
            binding.getRoot().setOnClickListener(new ItemClickListener(this, position));

            // 根据选中状态设置不同的背景和样式
            if (position == selectedPosition) {
                // 选中状态
                binding.rootLayout.setBackground(context.getDrawable(R.drawable._vip_rc_item_press_r10));
                binding.moneyText.setTextColor(context.getColor(R.color.black));
            } else {
                // 未选中状态
                binding.rootLayout.setBackground(context.getDrawable(R.drawable._vip_rc_item_r10));
                // Unselected rows clear the badge text. Row 1 still shows "MOST POPULAR" because
                // the badge step below runs after this one.
                binding.mostText.setText("");
                binding.moneyText.setTextColor(context.getColor(R.color.color_primary));
            }

            // 设置 "Most Popular" 标签
            if (position == 1) {
                binding.mostText.setVisibility(View.VISIBLE);
                binding.mostText.setText("MOST POPULAR");

            }

            // 设置文本内容
            binding.labelText.setText(String.valueOf(vipInfo.getValidity()));
            // For example, an exchangeCoin of 300 is shown as "+300".
            binding.coinsText.setText("+" + vipInfo.getExchangeCoin() );
            binding.moneyText.setText(vipInfo.getPriceText());

        }
    }

    // 点击监听接口
    public interface OnChannelSelectListener {
        /**
         * Called with the adapter position of the tapped row.
         */
        void onSelect(int position);
    }
}
