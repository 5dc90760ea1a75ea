/*
 * A final class whose only member is a constructor that takes the user card's root
 * ConstraintLayout, a badge image, a rounded avatar and four text views; the constructor body
 * keeps no reference to any of them.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

public final class UserInfoCardBinding2 {

    public UserInfoCardBinding2(@NonNull ConstraintLayout rootLayout,
                                @NonNull ImageView badgeImage,
                                @NonNull RoundedImageView avatarView,
                                @NonNull TextView nameText,
                                @NonNull TextView countText,
                                @NonNull TextView infoText,
                                @NonNull TextView subtitleText) {
    }

}
