/*
 * Renders one row of a level table in a RecyclerView list, with each item cast to IblVipLevelItem.
 * A header row is one whose level equals the localized "level_column_title_level" string, and it
 * shows its titles as plain text. Other rows show "LV n" plus a medal drawable for levels 1 to 10,
 * or a dash for any other level. Row 0 is drawn in bold and every other row in the default
 * typeface. onCreateViewHolder wraps an inflated ItemInfoBinding in a LevelViewHolder, and
 * getLayoutId supplies the row layout to the base adapter.
 */
package app.level.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.LogBuffer;
import app.databinding.ItemInfoBinding;
import app.image.BaseBindingAdapter;
import strings.StringResources;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.level.IblVipLevelItem;
import com.pelrito.meet.biz.level.LevelAcitivty;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class LevelAdapter extends BaseBindingAdapter {

    public final class LevelViewHolder extends BaseBindingViewHolder {

        /**
         * Typed reference to the row binding, kept alongside the one given to the base holder, so
         * bind can reach the named views directly.
         */
        public ItemInfoBinding binding2;

        public LevelViewHolder(@NotNull View view, ItemInfoBinding binding) {
            super(view, binding);
            this.binding2 = binding;
        }

        @Override
        public void bind(@NotNull Context context, int position, int itemCount, Object data) {
            // Throws ClassCastException if the list holds anything other than IblVipLevelItem.
            IblVipLevelItem item = (IblVipLevelItem) data;
            // Both optional views are hidden first and exactly one is shown again below, so a
            // recycled holder never keeps the icon or value of the row it showed before.
            binding2.valueText.setVisibility(View.GONE);
            binding2.iconView.setVisibility(View.GONE);
            // The header row carries the column titles instead of a level number
            if (!item.getLevel().equals(StringResources.getString("level_column_title_level"))) {
                // For example, level "3" becomes "LV 3".
                binding2.subtitleText.setText("LV " + item.getLevel());
                Integer resId = null;
                try {
                    // parseInt throws NumberFormatException for non-numeric text such as "" or "
                    // 3", and that leaves resId null. Otherwise the chain maps 1 to 10 onto the
                    // matching medal: "7" gives ic_live_level_medal_7, while "0" or "11" match no
                    // branch and also leave resId null.
                    Integer levelDegree = Integer.parseInt(item.getLevel());
                    if (levelDegree == null || levelDegree != 1) {
                        if (levelDegree == null || levelDegree != 2) {
                            if (levelDegree == null || levelDegree != 3) {
                                if (levelDegree == null || levelDegree != 4) {
                                    if (levelDegree == null || levelDegree != 5) {
                                        if (levelDegree == null || levelDegree != 6) {
                                            if (levelDegree == null || levelDegree != 7) {
                                                if (levelDegree == null || levelDegree != 8) {
                                                    if (levelDegree == null || levelDegree != 9) {
                                                        if (levelDegree != null && levelDegree == 10) {
                                                            resId = R.drawable.ic_live_level_medal_10;
                                                        }
                                                    } else {
                                                        resId = R.drawable.ic_live_level_medal_9;
                                                    }
                                                } else {
                                                    resId = R.drawable.ic_live_level_medal_8;
                                                }
                                            } else {
                                                resId = R.drawable.ic_live_level_medal_7;
                                            }
                                        } else {
                                            resId = R.drawable.ic_live_level_medal_6;
                                        }
                                    } else {
                                        resId = R.drawable.ic_live_level_medal_5;
                                    }
                                } else {
                                    resId = R.drawable.ic_live_level_medal_4;
                                }
                            } else {
                                resId = R.drawable.ic_live_level_medal_3;
                            }
                        } else {
                            resId = R.drawable.ic_live_level_medal_2;
                        }
                    } else {
                        resId = R.drawable.ic_live_level_medal_1;
                    }
                } catch (NumberFormatException e) {
                    // The failure is only logged, so binding goes on and the row falls through to
                    // the dash.
                    LogBuffer.Holder.INSTANCE.logDebug("live_level_adapter", "unknown level");
                }

                // With no medal for this level, an em dash is shown in the value column instead of
                // an icon.
                if (resId != null) {
                    binding2.iconView.setVisibility(View.VISIBLE);
                    binding2.iconView.setImageResource(resId);
                } else {
                    binding2.valueText.setVisibility(View.VISIBLE);
                    binding2.valueText.setText("—");
                }
            } else {
                // Header row: raw title text in the subtitle, and the grade icon field shown as
                // text in the value column.
                binding2.subtitleText.setText(item.getLevel());
                binding2.valueText.setVisibility(View.VISIBLE);
                binding2.valueText.setText(item.getGradeIcon());
            }
            // The coins column is filled the same way for header and data rows.
            binding2.titleText.setText(item.getRechargedCoins());
            // Row 0 is bold and every other row is reset to the default typeface; without the
            // reset, a holder recycled from position 0 would stay bold.
            if (position == 0) {
                binding2.valueText.setTypeface(Typeface.DEFAULT_BOLD);
                binding2.subtitleText.setTypeface(Typeface.DEFAULT_BOLD);
                binding2.titleText.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                binding2.valueText.setTypeface(Typeface.DEFAULT);
                binding2.subtitleText.setTypeface(Typeface.DEFAULT);
                binding2.titleText.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    public LevelAdapter(@NotNull LevelAcitivty activity, @NotNull ArrayList items) {
        super(activity, items);
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // inflateBinding comes from BaseBindingAdapter; its root view becomes the holder's item
        // view.
        ItemInfoBinding binding = (ItemInfoBinding) inflateBinding(parent);
        return new LevelViewHolder(binding.rootView, binding);
    }

    @Override
    public final int getLayoutId() {
        // Layout resource the base adapter uses for each row.
        return R.layout._level_adapter_item;
    }
}
