/*
 * Turns a list of strings into a row of text tabs and tracks which one is selected. Each bound
 * holder shows only its text, pads the first tab differently and styles itself by comparing its
 * position with selectedPosition. A tap stores the tapped position and rebinds the whole list, so
 * the old and new tabs swap styles, and then reports the position to the optional listener.
 * Selection lives in the adapter, and holders reach it through the self field.
 */
package rank;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.AppContextHolder;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTextBinding;
import app.image.BaseBindingAdapter;

import com.lorsavio.meet.R;
import com.pelrito.meet.widget.DpUtils;


import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 排行榜 tab
 */

public final class RankTabAdapter extends BaseBindingAdapter {
    /**
     * Same object as this; the inner holder and its click lambda read the adapter's selection and
     * listener through it.
     */
    public RankTabAdapter self = this;
    // 当前选中的 tab 位置
    public int selectedPosition = 0;
    // 点击回调
    public OnTabSelectedListener listener;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.lorsavio_item_tab_rank;
    }

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ImageTextBinding binding = (ImageTextBinding)inflateBinding(parent);
        // this.new ties each holder to this adapter instance, which the inner class needs to reach
        // self.
        return this.new RankTabViewHolder(binding.getRoot(), binding);
    }

    public RankTabAdapter(@NotNull Context context, @NotNull ArrayList list) {
        super(context, list);
    }

    public final class RankTabViewHolder extends BaseBindingViewHolder {
        public static final int TYPE_TAB = 0;
        public ImageTextBinding binding;

        @Override
        public final void bind(@NotNull Context context, int position, int viewType, Object data) {
            // Every item must be a String; any other type throws ClassCastException here.
            String s = (String)data;
            binding.tabText.setVisibility(View.VISIBLE);
            this.binding.tabIcon.setVisibility(View.GONE);
            TextView tabView = this.binding.tabText;
            tabView.setText(s);
            // The first tab starts 7 dp from its start edge and the others 10 dp. Every tab gets
            // 15 dp at its end.
            int offset = (position == 0) ? 7 : 10;
            tabView.setPaddingRelative(DpUtils.dpToPx(context, offset), 0, DpUtils.dpToPx(context, 15f), 0);

            int selected = self.selectedPosition;
            if (selected == position) {
                this.binding.tabText.setBackgroundResource(R.drawable.lorsavio_rank_tab_item_bg);
                this.binding.tabText.setTextColor(ContextCompat.getColor(AppContextHolder.context, R.color.color_ffffff));
            } else {

                this.binding.tabText.setBackground(null);
                this.binding.tabText.setTextColor(ContextCompat.getColor(AppContextHolder.context, R.color.wilte_50));
            }

            this.binding.tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            // The tag is read at click time, so a recycled holder reports the position from its
            // latest bind.
            this.binding.tabText.setTag(position);
            tabView = this.binding.tabText;
            // A tap selects the tab in its tag, redraws the strip and tells the listener.
            tabView.setOnClickListener(v -> {
                Object tag = v.getTag();
                if (tag != null) {
                    // notifyDataSetChanged rebinds every tab, which strips the old selection's
                    // background. The listener is told even when the already selected tab is
                    // tapped again.
                    self.selectedPosition = (Integer) tag;
                    self.notifyDataSetChanged();
                    if (self.listener != null) {
                        self.listener.onTabSelected(self.selectedPosition);
                    }
                }
            });

        }

        public RankTabViewHolder(@NotNull View itemView, ImageTextBinding binding) {
            super(itemView, binding);
            this.binding = binding;
        }
    }
}
