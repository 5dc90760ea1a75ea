/*
 * Holds typed references to the level panel's views. Twelve arrive through the constructor, and
 * five more fields reuse some of those same view objects under the level screen's names. Because
 * both names point at one object, a change made through either affects the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding holding the views of the level panel.
 */
public abstract class LevelPanelBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final AppCompatTextView actionText;
    // The names the level screen uses for the same views: level_grade_tv, level_grade_hint_tv,
    // level_grade_bg, level_grade_recharge_rl and level_rc.
    @NonNull
    public final AppCompatTextView levelText;
    /**
     * Another name for titleView, not a separate view.
     */
    @NonNull
    public final AppCompatTextView experienceText;
    /**
     * Same object as imageView.
     */
    @NonNull
    public final ImageView levelBg;
    /**
     * Same object as contentLayout.
     */
    @NonNull
    public final RelativeLayout levelUpButton;
    @NonNull
    public final RecyclerView levelList;

    /**
     * The views arrive already cast by the concrete subclass; nothing here looks them up.
     */
    public LevelPanelBaseBinding(Object component, View root,
            ConstraintLayout rootLayout, ImageView imageView, AppCompatTextView titleView,
            ProgressBar progressBar, RelativeLayout contentLayout, AppCompatTextView nameText,
            AppCompatTextView subtitleText, RecyclerView recyclerView,
            TextView countText, TextView hintText, ConstraintLayout footerLayout,
            AppCompatTextView actionText) {
        // Zero observable local fields are declared.
        super(component, root, 0);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.countText = countText;
        this.hintText = hintText;
        this.footerLayout = footerLayout;
        this.actionText = actionText;
        // Each alias is assigned from a parameter, for example levelText from subtitleText and
        // levelList from recyclerView, so an alias never differs from its source field.
        this.levelText = subtitleText;
        this.experienceText = titleView;
        this.levelBg = imageView;
        this.levelUpButton = contentLayout;
        this.levelList = recyclerView;
    }

}
