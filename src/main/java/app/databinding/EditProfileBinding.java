package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Base binding for the edit profile screen; it holds the form fields, the lists and the avatar
 * upload view.
 */
public abstract class EditProfileBinding extends ViewDataBinding {
    /**
     * Always 0; it is assigned once in the static block.
     */
    public static final int NONE;
    @NonNull
    public final AppCompatEditText editName;
    @NonNull
    public final LinearLayout editBasicBirth;
    @NonNull
    public final AppCompatTextView cancelText;
    @NonNull
    public final AvatarUploadView avatarUploadView;
    @NonNull
    public final FrameLayout avatarLayout;
    @NonNull
    public final LinearLayout editBasicGender;
    @NonNull
    public final AppCompatTextView editBirth;
    @NonNull
    public final ConstraintLayout editBasicBirthLayout;
    @NonNull
    public final AppCompatTextView editGenderText;
    @NonNull
    public final ConstraintLayout editBasicHeightLayout;
    @NonNull
    public final AppCompatEditText editSign;
    @NonNull
    public final RecyclerView photoList;
    @NonNull
    public final RecyclerView tagList;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final ConstraintLayout editBasicSignLayout;
    @NonNull
    public final TextView editBasicGenderContent;
    @NonNull
    public final TextView editBasicHeightText;
    @NonNull
    public final TextView editBasicWeightText;
    @NonNull
    public final TextView editRegionText;
    @NonNull
    public final TextView inputNumber;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final RelativeLayout buttonWrap;

    static {
        NONE = 0;
    }

    /**
     * This takes 25 views in a fixed order that matches the field declarations. Two views of the
     * same type, such as the two RecyclerViews, three ConstraintLayouts or the many TextViews,
     * would still compile if swapped. A subclass must therefore pass each one in exactly the right
     * position, or a view would silently end up in the wrong field.
     */
    public EditProfileBinding(Object bindingComponent, @NonNull View root, @NonNull AppCompatEditText editName, @NonNull LinearLayout editBasicBirth, @NonNull AppCompatTextView cancelText, @NonNull AvatarUploadView avatarUploadView, @NonNull FrameLayout avatarLayout, @NonNull LinearLayout editBasicGender, @NonNull AppCompatTextView editBirth, @NonNull ConstraintLayout editBasicBirthLayout, @NonNull AppCompatTextView editGenderText, @NonNull ConstraintLayout editBasicHeightLayout, @NonNull AppCompatEditText editSign, @NonNull RecyclerView photoList, @NonNull RecyclerView tagList, @NonNull ScrollView scrollView, @NonNull TextView confirmButton, @NonNull ConstraintLayout editBasicSignLayout, @NonNull TextView editBasicGenderContent, @NonNull TextView editBasicHeightText, @NonNull TextView editBasicWeightText, @NonNull TextView editRegionText, @NonNull TextView inputNumber, @NonNull AppCompatTextView titleText, @NonNull TextView hintText, @NonNull TextView tipsText, @NonNull RelativeLayout buttonWrap) {
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.editName = editName;
        this.editBasicBirth = editBasicBirth;
        this.cancelText = cancelText;
        this.avatarUploadView = avatarUploadView;
        this.avatarLayout = avatarLayout;
        this.editBasicGender = editBasicGender;
        this.editBirth = editBirth;
        this.editBasicBirthLayout = editBasicBirthLayout;
        this.editGenderText = editGenderText;
        this.editBasicHeightLayout = editBasicHeightLayout;
        this.editSign = editSign;
        this.photoList = photoList;
        this.tagList = tagList;
        this.scrollView = scrollView;
        this.confirmButton = confirmButton;
        this.editBasicSignLayout = editBasicSignLayout;
        this.editBasicGenderContent = editBasicGenderContent;
        this.editBasicHeightText = editBasicHeightText;
        this.editBasicWeightText = editBasicWeightText;
        this.editRegionText = editRegionText;
        this.inputNumber = inputNumber;
        this.titleText = titleText;
        this.hintText = hintText;
        this.tipsText = tipsText;
        this.buttonWrap = buttonWrap;
    }

    @NonNull
    public static EditProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout._activity_profiler_edit, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static EditProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._activity_profiler_edit, parent, attachToParent);
    }
}
