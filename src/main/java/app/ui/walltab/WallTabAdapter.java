/*
 * Draws each string item as a rounded tab: primary colored when its position equals selectedIndex,
 * faint white otherwise. When showEarth is true the first tab also shows an image. For the item
 * ALL it is an earth picture; for any other item it is the flag from Country.codeMap, with the
 * name from Country.nameMap as its title. TabClickListener2 reads the position tag set here,
 * writes selectedIndex and calls notifyDataSetChanged so every tab redraws.
 */
package app.ui.walltab;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.Country;
import app.databinding.ImageTextBinding2;
import app.image.BaseBindingAdapter;
import app.imageload.DrawableHelper;

import com.lorsavio.meet.R;
import com.pelrito.meet.widget.DpUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class WallTabAdapter extends BaseBindingAdapter {

    /**
     * Tap changes are applied only while this is set; TabClickListener2 skips them when it is
     * null.
     */
    public TabSelectionListener listener;
    /**
     * Position of the highlighted tab; starts on the first tab.
     */
    public int selectedIndex = 0;
    /**
     * Self reference used by TabClickListener2 to trigger the redraw after a selection change.
     */
    public WallTabAdapter adapter = this;
    /**
     * When true, item 0 is treated as a country code or ALL and gets an image.
     */
    public boolean showEarth = false;

    public WallTabAdapter(@NotNull Context context, @NotNull ArrayList<String> items) {
        super(context, items);
    }

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ImageTextBinding2 binding = (ImageTextBinding2) super.inflateBinding(parent);
        return new TabViewHolder(binding.getRoot(), binding);
    }

    @Override
    public final int getLayoutId() {
        return R.layout._item_single_text;
    }

    public interface TabSelectionListener {

        void onTabSelected(int index);

        void onSelectedTabClicked();
    }

    public final class TabViewHolder extends BaseBindingViewHolder {

        public ImageTextBinding2 binding;

        public TabViewHolder(@NotNull View view, ImageTextBinding2 binding) {
            super(view, binding);
            this.binding = binding;
        }

        public final WallTabAdapter getAdapter() {
            return WallTabAdapter.this;
        }

        @Override
        public final void bind(@NotNull Context context, int position, int type, Object item) {
            String data = (String)item;
            this.binding.titleText.setText(data);
            // Tabs get 2 dp on each inner side and none on the outer edges. With three items,
            // position 0 gets 0 and 2, position 1 gets 2 and 2, and position 2 gets 2 and 0.
            int marginStart = position == 0 ? 0 : 2;
            int marginEnd = position == WallTabAdapter.this.getItemCount() + -1 ? 0 : 2;
            // Requires margin layout params from the parent; the existing params object is changed
            // in place.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)this.binding.titleText.getLayoutParams();
            layoutParams.setMarginStart(DpUtils.dpToPx(context, marginStart));
            layoutParams.setMarginEnd(DpUtils.dpToPx(context, marginEnd));
            this.binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);
            View contentLayout;
            if (WallTabAdapter.this.selectedIndex == position) {
                contentLayout = this.binding.contentLayout;
                // The radius 14 goes to the helper together with the resolved color.
                contentLayout.setBackground(DrawableHelper.createRoundedDrawable(context, context.getColor(R.color.color_primary), 14));
            } else {
                contentLayout = this.binding.contentLayout;
                contentLayout.setBackground(DrawableHelper.createRoundedDrawable(context, context.getColor(R.color.color_FFFFFF_16), 14));
            }

            if (position == 0 && WallTabAdapter.this.showEarth) {
                this.binding.avatarImage.setVisibility(View.VISIBLE);

                String imageName;
                // The selected first tab uses the _nor image and the unselected one the plain
                // earth image.
                if (WallTabAdapter.this.selectedIndex == position) {
                    imageName = "_home_tab_earth_nor.png";
                } else {
                    imageName = "_home_tab_earth.png";
                }

                this.binding.avatarImage.setImageDrawable(DrawableHelper.loadDrawable(imageName));

                // The match ignores case, so "all" or "All" keep the earth image and get the title
                // ALL.
                if (TextUtils.equals(data.toLowerCase(), "ALL".toLowerCase())) {
                    this.binding.titleText.setText("ALL");
                } else {

                    // Replaces the title set at the top of bind. An unknown code gives null, which
                    // TextView shows as empty text.
                    this.binding.titleText.setText(Country.nameMap.get(data));

                    Integer iconResId = Country.codeMap.get(data);
                    int iconResId2 = iconResId == null ? 0 : iconResId;

                    // Overrides the earth image with the flag; an unknown code passes 0.
                    this.binding.avatarImage.setImageResource(iconResId2);
                }

            } else {
                // Other tabs hide the image so a recycled holder never keeps one from position 0.
                this.binding.avatarImage.setVisibility(View.GONE);
            }

            // TabClickListener2 reads this tag as the new selectedIndex.
            this.binding.contentLayout.setTag(position);
            this.binding.contentLayout.setOnClickListener(new TabClickListener2(this, position));
        }
    }
}
