/*
 * Renders the gift panel's tab strip as a RecyclerView list of GiftTab entries, with one inflated
 * binding per row. Each bind shows the tab name and gives the first tab narrower leading padding.
 * The tab whose position equals selectedPosition gets the primary colour, larger text and an
 * underline drawable; the others get a muted colour and no background. The title stores its row
 * position as a tag and gets a MultiClickListener built from the holder.
 */
package app.gift;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.meet.R;
import com.brirotec.android.webview.MultiClickListener;
import com.pelrito.meet.biz.live.GiftTab;
import com.pelrito.meet.widget.DpUtils;

import androidx.core.content.ContextCompat;
import app.databinding.ImageTextBinding3;
import app.image.BaseBindingAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class GiftTabAdapter extends BaseBindingAdapter {

    /**
     * Starts at 0, so the first tab is highlighted. Changing this field redraws nothing by itself;
     * a row shows the new value only on its next bind.
     */
    public int selectedPosition = 0;

    public interface OnTabClickListener {
        void onTabSelected(int index);
    }

    public OnTabClickListener listener;

    public GiftTabAdapter self = this;

    public GiftTabAdapter(@NotNull Activity context, @NotNull ArrayList data) {
        super(context, data);
    }

    @Override
    public final int getLayoutId() {
        return R.layout._item_single_text_primary;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            // viewType is ignored, so every row is a tab holder. The cast requires the inflated
            // binding to be an ImageTextBinding3.
            ImageTextBinding3 binding = (ImageTextBinding3) inflateBinding(parent);
            TabViewHolder holder = new TabViewHolder(binding.getRoot(), binding);
            return holder;
    }

    public final class TabViewHolder extends BaseBindingViewHolder<GiftTab, ImageTextBinding3> {
        public static final int VIEW_TYPE = 0;

        public ImageTextBinding3 binding;

        public final GiftTabAdapter adapter = GiftTabAdapter.this;

        public TabViewHolder(@NotNull View root, ImageTextBinding3 binding) {
            super(root, binding);
            this.binding = binding;
        }

        @Override
        public final void bind(@NotNull Context context, int position, int itemCount, GiftTab data) {
            binding.title.setVisibility(View.VISIBLE);
            binding.icon.setVisibility(View.VISIBLE);
            binding.title.setText(data.getName());
            if(position ==0 ) {
                // The first tab gets 7dp leading padding instead of 10dp; trailing padding is 15dp
                // for every tab.
                binding.container.setPaddingRelative(DpUtils.dpToPx(context, 7), 0, DpUtils.dpToPx(context, 15f), 0);
            }else {
                binding.container.setPaddingRelative(DpUtils.dpToPx(context, 10), 0, DpUtils.dpToPx(context, 15f), 0);
            }
            //默认选中第一个
            if(selectedPosition == position) {
                // Both branches set colour, size and background, because a recycled holder
                // otherwise keeps whatever the previous bind applied.
                binding.title.setTextColor(ContextCompat.getColor(app.common.AppContextHolder.context, R.color.color_primary));
                binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                binding.icon.setBackgroundResource(R.drawable.lorsavio_tab_line);
            }else {
                binding.title.setTextColor(ContextCompat.getColor(app.common.AppContextHolder.context, R.color.color_846DAB));
                binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                binding.icon.setBackground(null);
            }
            // The tag records the position this row was last bound for.
            binding.title.setTag(position);
            // A new listener is created on every bind, taking this holder and the count 7.
            binding.title.setOnClickListener(new MultiClickListener(this, 7));
        }
    }
}
