/*
 * View binding for a user info pendant: a root ConstraintLayout holding an avatar and two text
 * views. The static inflate method builds the view tree, optionally attaches it, then finds the
 * three children by id and passes them to the constructor. getRoot returns the stored root, which
 * satisfies the ViewBinding interface.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

public final class UserInfoBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView infoText;

  public UserInfoBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull TextView nameText,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.infoText = infoText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout itself, typed more narrowly than the interface's View.
    return rootView;
  }

  /** Inflates R.layout.view_user_info_pendant and binds its views by id. */
  @NonNull
  public static UserInfoBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root rather than parent,
    // which the cast below relies on; attaching is done separately.
    View root = inflater.inflate(com.lorsavio.meet.R.layout.view_user_info_pendant, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Each findViewById returns null when the layout lacks that id, and the casts fail at run time
    // if a view has a different type.
    return new UserInfoBinding2((ConstraintLayout) root,
        (RoundedImageView) root.findViewById(com.lorsavio.meet.R.id.pendant_avatar),
        (TextView) root.findViewById(com.lorsavio.meet.R.id.pendant_name),
        (TextView) root.findViewById(com.lorsavio.meet.R.id.pendant_info));
  }
}
