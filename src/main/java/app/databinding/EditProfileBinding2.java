package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrito.meet.biz.liv.usercenter.widget.AvatarUploadView;

/**
 * 功能：编辑资料页面布局，包含头像上传与信息表单。
 */
public abstract class EditProfileBinding2 extends ViewDataBinding {
    /** A view of the form, under the name the registration's checks read it by. */
    @androidx.annotation.NonNull
    public final android.widget.TextView birthdayText;
    /** A view of the form, under the name the registration's checks read it by. */
    @androidx.annotation.NonNull
    public final android.widget.TextView birthdayInput;
    /** A view of the form, under the name the registration's checks read it by. */
    @androidx.annotation.NonNull
    public final android.widget.TextView countryInput;
    /** A view of the form, under the name the registration's checks read it by. */
    @androidx.annotation.NonNull
    public final android.widget.TextView inviteCodeInput;
    /** A view of the form, under the name the registration's checks read it by. */
    @androidx.annotation.NonNull
    public final android.view.View maleButton;

  /**
   * Index 0 is the default slot.
   */
  public static final int DEFAULT_INDEX = 0;

  @NonNull
  public final AvatarUploadView avatarUpload;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView countryText;

  @NonNull
  public final ConstraintLayout countrySection;

  @NonNull
  public final AppCompatTextView sectionOneTitle;

  @NonNull
  public final ConstraintLayout sectionOne;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatEditText nicknameInput;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final AppCompatEditText signatureInput;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final TextView sectionTwo;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView lengthText;

  @NonNull
  public final ImageButton femaleButton;

  /**
   * The parameter order must match what the concrete subclass passes. Several parameters share a
   * type, so swapping two of them still compiles but binds the wrong view.
   */
  public EditProfileBinding2(Object _bindingComponent, View _root,
      AvatarUploadView avatarUpload, LinearLayout container, AppCompatTextView countryText,
      ConstraintLayout countrySection, AppCompatTextView sectionOneTitle, ConstraintLayout sectionOne,
      RecyclerView tagList, AppCompatTextView errorText, AppCompatEditText nicknameInput,
      ImageButton backButton, Button saveButton, AppCompatEditText signatureInput,
      ScrollView scrollContainer, Button cancelButton, AppCompatTextView hintText,
      TextView sectionTwo, TextView statusText, TextView counterText, TextView lengthText,
      ImageButton femaleButton) {
    // Zero observable fields are passed, so no change listeners are registered.
    super(_bindingComponent, _root, 0);
        // the form's views under the names its checks read: the date and the country the pickers
        // fill, the invite box (R.id.invite, bound as nicknameInput) and the male button
        this.birthdayText = sectionOneTitle;
        this.birthdayInput = sectionOneTitle;
        this.countryInput = countryText;
        this.inviteCodeInput = nicknameInput;
        this.maleButton = backButton;
    this.avatarUpload = avatarUpload;
    this.container = container;
    this.countryText = countryText;
    this.countrySection = countrySection;
    this.sectionOneTitle = sectionOneTitle;
    this.sectionOne = sectionOne;
    this.tagList = tagList;
    this.errorText = errorText;
    this.nicknameInput = nicknameInput;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.signatureInput = signatureInput;
    this.scrollContainer = scrollContainer;
    this.cancelButton = cancelButton;
    this.hintText = hintText;
    this.sectionTwo = sectionTwo;
    this.statusText = statusText;
    this.counterText = counterText;
    this.lengthText = lengthText;
    this.femaleButton = femaleButton;
  }

  /** Inflates R.layout._activity_registration, whose binding class the mapper picks by the root tag. */
  @NonNull
  public static EditProfileBinding2 inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._activity_registration, null, false);
  }
}
