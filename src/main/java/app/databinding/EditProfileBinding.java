/*
 * Abstract binding for a profile editing layout that holds its views under two sets of names.
 * Views passed to the constructor are stored as given. A second group is looked up by id under the
 * root during construction, and avatarUpload aliases avatarUploadView. A longer constructor
 * accepts two extra image views, drops them and forwards the rest by position to the shorter one.
 * The static inflate methods hand inflation to DataBindingUtil, which returns the concrete
 * subclass chosen for the layout.
 */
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

public abstract class EditProfileBinding extends ViewDataBinding {
    /** The same view as avatarUploadView, under the name its callers use. */
    @androidx.annotation.NonNull
    public final com.pelrito.meet.biz.liv.usercenter.widget.AvatarUploadView avatarUpload;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout birthLayout;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout bottomLayout;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView confirmText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView counterText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout genderLayout;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView genderText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout heightLayout;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView heightText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView languageText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatEditText nicknameInput;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout photoContainer;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView regionText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView schoolText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatEditText signInput;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout signLayout;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView tipText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView weightText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView birthText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatEditText inputField;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView mediaList;

    public static final int NONE;
    /**
     * From here on, each field receives the constructor argument of the same name unchanged rather
     * than a lookup.
     */
    @NonNull
    public final AppCompatEditText editName;
    @NonNull
    public final LinearLayout editBasicBirth;
    @NonNull
    public final AppCompatTextView cancelText;
    /**
     * Also reachable as avatarUpload; both are final and set from the same argument, so they never
     * differ.
     */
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
        // Runs once when the class is loaded, before any instance is built.
        NONE = 0;
    }

    /**
     * Twenty-five view arguments follow bindingComponent and root; subclasses pass them by
     * position, so adding or moving one changes every caller.
     */
    public EditProfileBinding(Object bindingComponent, @NonNull View root, @NonNull AppCompatEditText editName, @NonNull LinearLayout editBasicBirth, @NonNull AppCompatTextView cancelText, @NonNull AvatarUploadView avatarUploadView, @NonNull FrameLayout avatarLayout, @NonNull LinearLayout editBasicGender, @NonNull AppCompatTextView editBirth, @NonNull ConstraintLayout editBasicBirthLayout, @NonNull AppCompatTextView editGenderText, @NonNull ConstraintLayout editBasicHeightLayout, @NonNull AppCompatEditText editSign, @NonNull RecyclerView photoList, @NonNull RecyclerView tagList, @NonNull ScrollView scrollView, @NonNull TextView confirmButton, @NonNull ConstraintLayout editBasicSignLayout, @NonNull TextView editBasicGenderContent, @NonNull TextView editBasicHeightText, @NonNull TextView editBasicWeightText, @NonNull TextView editRegionText, @NonNull TextView inputNumber, @NonNull AppCompatTextView titleText, @NonNull TextView hintText, @NonNull TextView tipsText, @NonNull RelativeLayout buttonWrap) {
        // Zero local fields, so no observable is watched through this binding.
        super(bindingComponent, root, 0);
        // The alias is set from the argument, so it already equals avatarUploadView before that
        // field is assigned below.
        this.avatarUpload = avatarUploadView;
        // Each lookup searches root's subtree once, during construction; a view added later under
        // the same id is not picked up, and an id the layout lacks leaves its field null.
        this.birthLayout = root.findViewById(com.lorsavio.meet.R.id.birth_layout);
        this.bottomLayout = root.findViewById(com.lorsavio.meet.R.id.bottom_layout);
        this.confirmText = root.findViewById(com.lorsavio.meet.R.id.confirm_text);
        this.counterText = root.findViewById(com.lorsavio.meet.R.id.counter_text);
        this.genderLayout = root.findViewById(com.lorsavio.meet.R.id.gender_layout);
        this.genderText = root.findViewById(com.lorsavio.meet.R.id.gender_text);
        this.heightLayout = root.findViewById(com.lorsavio.meet.R.id.height_layout);
        this.heightText = root.findViewById(com.lorsavio.meet.R.id.height_text);
        this.infoLayout = root.findViewById(com.lorsavio.meet.R.id.info_layout);
        this.languageText = root.findViewById(com.lorsavio.meet.R.id.language_text);
        this.nicknameInput = root.findViewById(com.lorsavio.meet.R.id.nickname_input);
        this.photoContainer = root.findViewById(com.lorsavio.meet.R.id.photo_container);
        this.regionText = root.findViewById(com.lorsavio.meet.R.id.region_text);
        this.schoolText = root.findViewById(com.lorsavio.meet.R.id.school_text);
        this.signInput = root.findViewById(com.lorsavio.meet.R.id.sign_input);
        this.signLayout = root.findViewById(com.lorsavio.meet.R.id.sign_layout);
        this.tipText = root.findViewById(com.lorsavio.meet.R.id.tip_text);
        this.weightText = root.findViewById(com.lorsavio.meet.R.id.weight_text);
        this.birthText = root.findViewById(com.lorsavio.meet.R.id.birth_text);
        this.inputField = root.findViewById(com.lorsavio.meet.R.id.input_field);
        this.mediaList = root.findViewById(com.lorsavio.meet.R.id.media_list);
        // Plain stores of the arguments, with no null check here.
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

    /**
     * The generated binding's form: it also hands over the two arrow icons of the birth and
     * language rows (img_1, img_2), which nothing binds, so they are kept in no field.
     */
    public EditProfileBinding(Object bindingComponent, @NonNull View root, @NonNull AppCompatEditText editName, @NonNull LinearLayout editBasicBirth, @NonNull AppCompatTextView cancelText, @NonNull AvatarUploadView avatarUploadView, @NonNull FrameLayout avatarLayout, @NonNull LinearLayout editBasicGender, @NonNull AppCompatTextView editBirth, @NonNull ConstraintLayout editBasicBirthLayout, androidx.appcompat.widget.AppCompatImageView birthArrow, androidx.appcompat.widget.AppCompatImageView languageArrow, @NonNull AppCompatTextView editGenderText, @NonNull ConstraintLayout editBasicHeightLayout, @NonNull AppCompatEditText editSign, @NonNull RecyclerView photoList, @NonNull RecyclerView tagList, @NonNull ScrollView scrollView, @NonNull TextView confirmButton, @NonNull ConstraintLayout editBasicSignLayout, @NonNull TextView editBasicGenderContent, @NonNull TextView editBasicHeightText, @NonNull TextView editBasicWeightText, @NonNull TextView editRegionText, @NonNull TextView inputNumber, @NonNull AppCompatTextView titleText, @NonNull TextView hintText, @NonNull TextView tipsText, @NonNull RelativeLayout buttonWrap) {
        // Only birthArrow and languageArrow are removed and the other views keep their relative
        // order; for example, editGenderText is the eleventh view argument here and the ninth in
        // the shorter constructor.
        this(bindingComponent, root, editName, editBasicBirth, cancelText, avatarUploadView, avatarLayout, editBasicGender, editBirth, editBasicBirthLayout, editGenderText, editBasicHeightLayout, editSign, photoList, tagList, scrollView, confirmButton, editBasicSignLayout, editBasicGenderContent, editBasicHeightText, editBasicWeightText, editRegionText, inputNumber, titleText, hintText, tipsText, buttonWrap);
    }

    @NonNull
    public static EditProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent with false means the root is not attached and gets no layout parameters
        // from a parent.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout._activity_profiler_edit, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static EditProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate returns a binding typed by the caller, so if the layout's
        // binding is not an EditProfileBinding the implicit cast here throws ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._activity_profiler_edit, parent, attachToParent);
    }
}
