/*
 * A RecyclerView adapter over tab title strings, each row bound through an ImageTextBinding3. The
 * row at selectedIndex shows the primary color, the selected text size and a line drawable behind
 * its icon; other rows use the color and size given to the constructor and no background. A tap
 * reports the row's position to listener. selectedIndex is changed from outside, as
 * TabPageChangeListener does, followed by notifyDataSetChanged to restyle the rows.
 */
package wall;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import app.common.AppContextHolder;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTextBinding3;
import app.image.BaseBindingAdapter;

import androidx.core.content.ContextCompat;

import com.lorsavio.meet.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class BadgeDrawable extends BaseBindingAdapter {
    /**
     * textSize is the unselected size; selectedTextSize is used for the highlighted row.
     */
    public BadgeDrawable(@NotNull Context context, @NotNull ArrayList<String> list, int textSize, int selectedTextSize, int color) {
        super(context, list);
        ContextCompat.getColor(context, R.color.color_999999);
        self = this;
        this.selectedTextSize = selectedTextSize;
        unselectedTextSize = textSize;
        unselectedTextColor = color;
    }

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The cast needs inflateBinding to return an ImageTextBinding3.
        ImageTextBinding3 binding12 = (ImageTextBinding3) this.inflateBinding(parent);
        View root = binding12.getRoot();
        return new TabViewHolder(root, binding12);
    }

    @Override
    public final int getLayoutId() {
        return R.layout._item_single_text_primary;
    }
    public BadgeDrawable self;
    /**
     * 0 highlights the first tab until a page change sets it.
     */
    public int selectedIndex = 0;
    public int unselectedTextSize = 18;
    public int selectedTextSize = 20;
    public int unselectedTextColor;
    /**
     * While null, taps on tabs are ignored.
     */
    public TabIndicator.PageSelectListener listener;


            public interface OnTabClickListener {
            void onTabClick(int position);
    }





    public final class TabViewHolder extends BaseBindingAdapter.BaseBindingViewHolder {
        public ImageTextBinding3 binding12;

        @Override
        public final void bind(@NotNull Context context, int position, int viewType, Object obj) {
            // Each list item is a String.
            String data = (String)obj;
            binding12.title.setVisibility(View.VISIBLE);
            binding12.icon.setVisibility(View.VISIBLE);
            binding12.title.setText(data);
            // Both branches set color, size and background, so a recycled row never keeps the
            // previous row's selection styling.
            if (selectedIndex == position) {
                binding12.title.setTextColor(ContextCompat.getColor(AppContextHolder.context, R.color.color_primary));
                binding12.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
                binding12.icon.setBackgroundResource(R.drawable.lorsavio_tab_line);
            } else {
                binding12.title.setTextColor(unselectedTextColor);
                binding12.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize);
                binding12.icon.setBackground(null);
            }
            // The tag carries the position, so the click handler reads the row's current position
            // when it runs.
            binding12.title.setTag(position);
            // A tap reports the tapped tab's position to the strip's listener.
            binding12.title.setOnClickListener(v -> {
                if (listener != null) {
                    // Reported as the page to select; the callee decides how the pager follows.
                    listener.onPageSelected((Integer) v.getTag());
                }
            });
        }

        public TabViewHolder(@NotNull View view, ImageTextBinding3 binding) {
            super(view, binding);
            binding12 = binding;
        }
    }
}
