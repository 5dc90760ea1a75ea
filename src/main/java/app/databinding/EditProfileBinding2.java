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
  /**
   * Index 0 is the default slot.
   */
  public static final int DEFAULT_INDEX = 0;

  @NonNull
  public final AvatarUploadView avatarUpload;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final ConstraintLayout sectionOne;

  @NonNull
  public final AppCompatTextView sectionOneTitle;

  @NonNull
  public final ConstraintLayout sectionTwo;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final AppCompatTextView tagTitle;

  @NonNull
  public final AppCompatEditText nicknameInput;

  @NonNull
  public final ImageButton sleft;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final AppCompatEditText signatureInput;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView lengthText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageButton sright;

  /**
   * The parameter order must match what the concrete subclass passes. Several parameters share a
   * type, so swapping two of them still compiles but binds the wrong view.
   */
  public EditProfileBinding2(Object _bindingComponent, View _root,
      AvatarUploadView avatarUpload, LinearLayout container, AppCompatTextView hintText,
      ConstraintLayout sectionOne, AppCompatTextView sectionOneTitle, ConstraintLayout sectionTwo,
      RecyclerView tagList, AppCompatTextView tagTitle, AppCompatEditText nicknameInput,
      ImageButton sleft, Button saveButton, AppCompatEditText signatureInput,
      ScrollView scrollContainer, Button clearButton, AppCompatTextView statusText,
      TextView titleText, TextView counterText, TextView lengthText, TextView labelText,
      ImageButton sright) {
    // Zero observable fields are passed, so no change listeners are registered.
    super(_bindingComponent, _root, 0);
    this.avatarUpload = avatarUpload;
    this.container = container;
    this.hintText = hintText;
    this.sectionOne = sectionOne;
    this.sectionOneTitle = sectionOneTitle;
    this.sectionTwo = sectionTwo;
    this.tagList = tagList;
    this.tagTitle = tagTitle;
    this.nicknameInput = nicknameInput;
    this.sleft = sleft;
    this.saveButton = saveButton;
    this.signatureInput = signatureInput;
    this.scrollContainer = scrollContainer;
    this.clearButton = clearButton;
    this.statusText = statusText;
    this.titleText = titleText;
    this.counterText = counterText;
    this.lengthText = lengthText;
    this.labelText = labelText;
    this.sright = sright;
  }
}
