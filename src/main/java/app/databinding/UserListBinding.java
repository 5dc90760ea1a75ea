/*
 * Holds nine views of one layout for subclasses and offers two inflate methods; the shorter one
 * inflates without a parent. There is no variable or binding logic.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class UserListBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final ImageView levelIcon;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final RoundedImageView coverImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView countText;

    public UserListBinding(Object component, View view, Button actionButton, RoundedImageView avatarImage, ImageView levelIcon, ImageView vipIcon, RoundedImageView coverImage, RecyclerView recyclerView, TextView nameText, TextView subtitleText, TextView countText) {
        // Each view is stored as passed, and 0 tells the base to track no observable local fields.
        super(component, view, 0);
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.levelIcon = levelIcon;
        this.vipIcon = vipIcon;
        this.coverImage = coverImage;
        this.recyclerView = recyclerView;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    public static final int bindingIndex;

    static{
        bindingIndex = 0;
    }

    @NonNull
    public static UserListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false. The inflated root therefore has
        // no parent and no layout parameters from one, and the caller must add it to a view tree.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout.dialog_money_exchange, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static UserListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // With a non-null parent and attachToParent true, the inflated view is also added to that
        // parent. The binding is returned either way.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.dialog_money_exchange, parent, attachToParent);
    }
}
