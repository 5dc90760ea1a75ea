/*
 * Abstract binding for a profile header with avatar, name, gender, age, location and restore
 * views, plus a level icon looked up by id. The constructor fills fields by argument position, so
 * several parameter names differ from the fields they fill, then points the countryText and
 * nicknameText aliases at locationText and nameText.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    /** The same view as locationText, under the name its callers use. */
    @androidx.annotation.NonNull
    public final android.widget.TextView countryText;
    /** The same view as nameText, under the name its callers use. */
    @androidx.annotation.NonNull
    public final android.widget.TextView nicknameText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView levelIcon;

    @NonNull
    public final TextView nameText;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final TextView ageText;
    @NonNull
    public final AppCompatImageView locationIcon;
    @NonNull
    public final AppCompatImageView restoreIcon;
    @NonNull
    public final LinearLayout genderLayout;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout restoreFrame;
    @NonNull
    public final AppCompatImageView avatarBadge;

    public ProfileHeaderBinding(Object component, View root, TextView nameText, RoundedImageView avatarImage, ImageView ageText, TextView locationIcon, AppCompatImageView locationText, LinearLayout rootLayout, TextView genderIcon, ConstraintLayout restoreText, FrameLayout restoreLayout, AppCompatImageView avatar, AppCompatImageView genderLayout) {
        super(component, root, 0);
        // Searched among root and its descendants; findViewById yields null when no view there has
        // that id.
        this.levelIcon = root.findViewById(com.lorsavio.meet.R.id.level_icon);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        // Argument position decides each field: the third argument, named ageText, is the
        // ImageView stored as genderIcon, the fourth, named locationIcon, is the TextView stored
        // as ageText, and the ninth, named genderIcon, becomes locationText.
        this.genderIcon = ageText;
        this.ageText = locationIcon;
        this.locationIcon = locationText;
        this.genderLayout = rootLayout;
        this.locationText = genderIcon;
        this.rootLayout = restoreText;
        this.restoreFrame = restoreLayout;
        this.avatarBadge = avatar;
        this.restoreIcon = genderLayout;
        // Set after locationText and nameText, so each alias holds the same view object as its
        // source field.
        this.countryText = this.locationText;
        this.nicknameText = this.nameText;
    }
}
