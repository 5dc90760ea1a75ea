/*
 * Draws the level screen from a level-info response. It picks a color and background set from the
 * level number and tints the progress bar, hint text, background image and level-up button. It
 * then sets the level label, progress and experience text, fills the level table and only then
 * reveals the content layout. A response without data draws nothing, so the content stays hidden.
 * It writes straight into the activity's views, so it must run on the main thread.
 */
package live.level;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.level.IblVipLevelItem;
import com.pelrito.meet.biz.level.LevelAcitivty;
import com.pelrito.meet.biz.level.LevelInfo;
import com.pelrito.meet.network.BaseResponse;
import com.pelrito.meet.widget.GridSpacingDecoration;

import org.jetbrains.annotations.NotNull;

import app.common.DisplayUtils;
import app.level.adapter.LevelAdapter;
import app.network2.BaseResponseHandler;
import strings.StringResources;

/**
 * 接收 LevelInfo 数据并刷新等级页面
 */
public final class LevelInfoCallback extends BaseResponseHandler {
    public final LevelHolder holder;

    public LevelInfoCallback(LevelHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Object object) {
        BaseResponse<LevelInfo> response = (BaseResponse<LevelInfo>) object;
        super.onResponse(response);
        // Only the presence of data is checked; the response code is not consulted, so any
        // response carrying data is drawn.
        if (response.getData() != null) {
            LevelAcitivty acitivty = this.holder.activity;
            LevelInfo levelInfo = response.getData();

            // The level 1 set is the default, which levels 0 and 1 keep: case1 tints the progress
            // bar, case2 colors the hint text, case3 fills the level-up button and case4 is the
            // background image.
            int case1 = R.color.live_level_1_progress_color, case2 = R.color.live_level_1_hint_color, case3 = R.color.live_level_1_level_up_btn_bg;
            int case4 = R.drawable.ic_live_level_1_bg;
            switch (levelInfo.getLevel()) {
                case 0:
                case 1:
                    break;
                case 2:
                    case1 = R.color.live_level_2_progress_color;
                    case2 = R.color.live_level_2_hint_color;
                    case3 = R.color.live_level_2_level_up_btn_bg;
                    case4 = R.drawable.ic_live_level_2_bg;
                    break;
                case 3:
                    case1 = R.color.live_level_3_progress_color;
                    case2 = R.color.live_level_3_hint_color;
                    case3 = R.color.live_level_3_level_up_btn_bg;
                    case4 = R.drawable.ic_live_level_3_bg;
                    break;
                case 4:
                    case1 = R.color.live_level_4_progress_color;
                    case2 = R.color.live_level_4_hint_color;
                    case3 = R.color.live_level_4_level_up_btn_bg;
                    case4 = R.drawable.ic_live_level_4_bg;
                    break;
                case 5:
                    case1 = R.color.live_level_5_progress_color;
                    case2 = R.color.live_level_5_hint_color;
                    case3 = R.color.live_level_5_level_up_btn_bg;
                    case4 = R.drawable.ic_live_level_5_bg;
                    break;
                case 6:
                    case1 = R.color.live_level_6_progress_color;
                    case2 = R.color.live_level_6_hint_color;
                    case3 = R.color.live_level_6_level_up_btn_bg;
                    case4 = R.drawable.ic_live_level_6_bg;
                    break;
                case 7:
                    case1 = R.color.live_level_7_progress_color;
                    case2 = R.color.live_level_7_hint_color;
                    case3 = R.color.live_level_7_level_up_btn_bg;
                    case4 = R.drawable.ic_live_level_7_bg;
                    break;
                case 8:
                    case1 = R.color.live_level_8_progress_color;
                    case2 = R.color.live_level_8_hint_color;
                    case3 = R.color.live_level_8_level_up_btn_bg;
                    case4 = R.drawable.ic_live_level_8_bg;
                    break;
                case 9:
                    case1 = R.color.live_level_9_progress_color;
                    case2 = R.color.live_level_9_hint_color;
                    case3 = R.color.live_level_9_level_up_btn_bg;
                    case4 = R.drawable.ic_live_level_9_bg;
                    break;
                // Any level other than 0 to 9, including 10 and above or a negative value, uses
                // the level 10 set.
                default:
                    case1 = R.color.live_level_10_progress_color;
                    case2 = R.color.live_level_10_hint_color;
                    case3 = R.color.live_level_10_level_up_btn_bg;
                    case4 = R.drawable.ic_live_level_10_bg;
                    break;
            }
            // Colors are looked up with a null theme, so no theme attributes apply.
            acitivty.binding.progressBar.setProgressTintList(ColorStateList.valueOf(acitivty.getResources().getColor(case1, null)));
            acitivty.binding.experienceText.setTextColor(acitivty.getResources().getColor(case2, null));
            acitivty.binding.levelBg.setImageResource(case4);

            GradientDrawable gradientDrawable = new GradientDrawable();
            // The button background is replaced by a new rounded shape with an 18 dp radius,
            // filled with the level's button color.
            gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(18));
            gradientDrawable.setColor(acitivty.getResources().getColor(case3, null));
            acitivty.binding.levelUpButton.setBackground(gradientDrawable);

            acitivty.binding.levelText.setText("LV " + levelInfo.getLevel());
            double rechargedCoins = levelInfo.getRechargedCoins();
            // Share of the coins needed for the next level. For example, 300 recharged and 700
            // still needed gives 300 / 1000 = 0.3. If both are zero the result is NaN, which the
            // int cast below turns into 0.
            double progress = (double) rechargedCoins / (rechargedCoins + levelInfo.getNeedRechargeCoins());
            // The cast truncates, so 0.999 shows as 99, not 100.
            acitivty.binding.progressBar.setProgress((int) (progress * 100));
            // The user is at the top level when the last entry of the level list carries a level
            // string equal to the current level, for example a list ending in "10" at level 10. In
            // that case the max text replaces the coins-to-upgrade text.
            if (levelInfo.getUserLevelList() != null && levelInfo.getUserLevelList().size() > 0
                    && TextUtils.equals(levelInfo.getUserLevelList().get(levelInfo.getUserLevelList().size() - 1).getLevel(), "" + levelInfo.getLevel())) {
                acitivty.binding.experienceText.setText(StringResources.getString("level_experience_max"));
            } else {
                // The format receives the coins still needed and the next level number, level + 1.
                acitivty.binding.experienceText.setText(String.format(StringResources.getString("level_experience_to_upgrade"), levelInfo.getNeedRechargeCoins(), levelInfo.getLevel() + 1));
            }

            if (levelInfo.getUserLevelList() != null && levelInfo.getUserLevelList().size() > 0) {
                IblVipLevelItem item = new IblVipLevelItem(StringResources.getString("level_column_title_medal"), StringResources.getString("level_column_title_level"), StringResources.getString("level_column_title_experience"));
                // A header row with the column titles goes in at index 0 of the list held by
                // levelInfo, so the adapter draws it first.
                levelInfo.getUserLevelList().add(0, item);
                LinearLayoutManager layoutManager = new LinearLayoutManager(acitivty);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                LevelAdapter mAdapter = new LevelAdapter(acitivty, levelInfo.getUserLevelList());
                acitivty.binding.levelList.setLayoutManager(layoutManager);
                acitivty.binding.levelList.setAdapter(mAdapter);
                acitivty.binding.levelList.addItemDecoration(new GridSpacingDecoration(((int) DisplayUtils.dpToPx(8)), true, 1, 1));
            }

            // Shown last, so the page becomes visible only after every view above has been filled
            // in.
            acitivty.binding.contentLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onError(@NotNull Throwable e) {
        // Error handling is left to the base handler, and the content layout stays hidden.
        super.onError(e);

    }


}
