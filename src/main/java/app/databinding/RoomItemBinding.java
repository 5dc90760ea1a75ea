/*
 * Abstract binding for the guardians activity layout: back image, content frame, header and footer
 * layouts with a footer text, title, avatar images, badge, gender, nickname, age and location
 * views, and a list. A generated subclass supplies all fourteen views through the constructor, and
 * inflate builds the binding from the layout resource.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RoomItemBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final AppCompatImageView genderIcon;
    @NonNull
    public final AppCompatTextView nicknameText;
    @NonNull
    public final AppCompatTextView ageText;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final AppCompatImageView locationIcon;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final AppCompatTextView footerText;

    public RoomItemBinding(Object component, View root, AppCompatImageView titleText, FrameLayout footerText, ConstraintLayout title, AppCompatTextView nicknameText, AppCompatImageView color, RoundedImageView age, AppCompatImageView genderIcon, AppCompatImageView backImage, AppCompatTextView headerText, AppCompatTextView avatarImage, RecyclerView badgeImage, AppCompatImageView listView, ConstraintLayout ageText, AppCompatTextView locationIcon) {
        // Zero observable local fields.
        super(component, root, 0);
        // Fields take arguments by position, not by name: the first argument, named titleText, is
        // the AppCompatImageView stored as backImage, the fourth, named nicknameText, fills
        // titleText, the seventh, named genderIcon, fills badgeImage, the eighth, named backImage,
        // fills genderIcon, the ninth, named headerText, fills nicknameText, and the eleventh,
        // named badgeImage, is the RecyclerView stored as listView.
        this.backImage = titleText;
        this.contentFrame = footerText;
        this.headerLayout = title;
        this.titleText = nicknameText;
        this.avatarImage = color;
        this.avatar = age;
        this.badgeImage = genderIcon;
        this.genderIcon = backImage;
        this.nicknameText = headerText;
        this.ageText = avatarImage;
        this.listView = badgeImage;
        this.locationIcon = listView;
        this.footerLayout = ageText;
        this.footerText = locationIcon;
    }

    /** Inflates R.layout._activity_guardians, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static RoomItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The return type fixes the cast on the generic result, so a layout mapped to a different
        // binding class fails with ClassCastException here.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._activity_guardians, parent, attachToParent);
    }
}
