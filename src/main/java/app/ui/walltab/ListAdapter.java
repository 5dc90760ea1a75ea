/*
 * Binds a list of country code strings to selectable rows. Each row takes its label from
 * Country.nameMap and its flag from Country.codeMap, and the row at selectedPosition is drawn
 * highlighted. Taps go through CountryClickListener to the adapter's OnItemSelectedListener. Only
 * the constructor sets selectedPosition here, so moving the highlight needs the owner to change it
 * and rebind.
 */
package app.ui.walltab;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.Country;
import app.databinding.LabelRowBinding2;
import app.image.BaseBindingAdapter;

import com.lorsavio.meet.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

//将面板上可以选择的地区及国家展示出来
public final class ListAdapter extends BaseBindingAdapter {

    /**
     * Must be assigned before any row is tapped, because CountryClickListener calls it without a
     * null check.
     */
    public OnItemSelectedListener listener;
    /**
     * Row position drawn with the highlight, compared against each position in bind.
     */
    public int selectedPosition;
    public Context context2;

    public ListAdapter(@NotNull Activity context, int position, @NotNull ArrayList<String> items) {
        super(context, items);
        this.context2 = context;
        selectedPosition = position;
    }

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The cast requires the inflated layout to produce a LabelRowBinding2.
        LabelRowBinding2 binding = (LabelRowBinding2)inflateBinding(parent);
        return new CountryViewHolder(binding.getRoot(), binding);
    }

    @Override
    public final int getLayoutId() {
        return R.layout._earth_list_layout;
    }

    public final class CountryViewHolder extends BaseBindingViewHolder {
        public LabelRowBinding2 binding;


        public CountryViewHolder(@NotNull View view, LabelRowBinding2 labelRowBinding2) {
            super(view, labelRowBinding2);
            binding = labelRowBinding2;
        }

        public final ListAdapter getAdapter() {
            return ListAdapter.this;
        }

        @Override
        public final void bind(@NotNull Context context, int position, int type, Object item) {
            String countryCode = (String)item;
            // A code absent from codeMap gives null, which the next line turns into 0, and a zero
            // id later clears the icon.
            Integer iconRid = Country.codeMap.get(countryCode);
            int iconResId = iconRid == null ? 0 : iconRid;
            String countryName = Country.nameMap.get(countryCode);
            // A new listener is made on each bind, so a recycled row always reports its current
            // position.
            binding.getRoot().setOnClickListener(new CountryClickListener(this, position, countryCode));
            // The match ignores case, so codes such as "all" or "All" show the fixed text ALL
            // instead of a looked-up name.
            if (TextUtils.equals(countryCode.toLowerCase(), "ALL".toLowerCase())) {
                binding.labelText.setText("ALL");
            } else {
                if (countryName == null) {
                    // A code absent from nameMap falls back to this placeholder label.
                    countryName = "Unknow";
                }
                binding.labelText.setText(countryName);
            }

            if (iconResId != 0) {
                binding.iconView.setVisibility(View.VISIBLE);
                binding.iconView.setImageResource(iconResId);
            } else {
                // For id 0 the image is cleared and visibility is left as it is.
                binding.iconView.setImageDrawable(null);
            }

            // The selected row gets black text on the main button shape; the others get white text
            // on the faint white shape.
            if (ListAdapter.this.selectedPosition == position) {
                binding.labelText.setTextColor(ListAdapter.this.context2.getColor(R.color.black));
                binding.rootLayout.setBackground(context.getResources().getDrawable(R.drawable._shape_bg_main_btn_r30));
            } else {
                binding.labelText.setTextColor(ListAdapter.this.context2.getColor(R.color.white));
                binding.rootLayout.setBackground(context.getResources().getDrawable(R.drawable._shape_bg_white_r30));
            }
        }
    }

    /**
     * The second argument is the tapped row's country code.
     */
    public interface OnItemSelectedListener {

        void onItemSelected(int position, String country);
    }


}
