/*
 * Holds typed references to the views of the evaluation layout, in two groups. Eighteen views
 * arrive through the constructor, already cast by the subclass that calls it. Ten more are looked
 * up by id under the root while the object is built. The static inflate methods inflate the layout
 * through DataBindingUtil, which returns the binding registered for that layout, cast here to this
 * type.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EvaluationDialogBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView avatarView;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView callDurationText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView closeButton;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView confirmButton;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView evaluationTitleText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView nicknameText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recommendRecycler;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout satisfiedLayout;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout unsatisfiedLayout;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView tagsRecycler;

    public static final int DEFAULT_VALUE;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView callDuration;

    @NonNull
    public final android.widget.FrameLayout close;

    @NonNull
    public final android.widget.TextView confirm;

    @NonNull
    public final android.widget.LinearLayout contentContainer;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView evaluationTitleAnother;

    @NonNull
    public final android.widget.ImageView imgSatisfied;

    @NonNull
    public final android.widget.ImageView imgUnsatisfied;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nickname;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recommendRv;

    @NonNull
    public final android.widget.LinearLayout satisfied;

    @NonNull
    public final android.widget.LinearLayout satisfiedContainer;

    @NonNull
    public final android.widget.LinearLayout tagContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tagsRv;

    @NonNull
    public final android.widget.TextView tvSatisfied;

    @NonNull
    public final android.widget.TextView tvUnsatisfied;

    @NonNull
    public final android.widget.LinearLayout unsatisfied;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Calls ViewDataBinding with a local field count of 0, so no observable fields are tracked.
     * The lookups depend only on _root, so running them before the stored assignments changes no
     * result.
     */
    public EvaluationDialogBinding(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatImageView avatar, androidx.appcompat.widget.AppCompatTextView callDuration, android.widget.FrameLayout close, android.widget.TextView confirm, android.widget.LinearLayout contentContainer, androidx.appcompat.widget.AppCompatTextView evaluationTitleAnother, android.widget.ImageView imgSatisfied, android.widget.ImageView imgUnsatisfied, android.widget.ImageView ivClose
      , androidx.appcompat.widget.AppCompatTextView nickname, androidx.recyclerview.widget.RecyclerView recommendRv, android.widget.LinearLayout satisfied, android.widget.LinearLayout satisfiedContainer, android.widget.LinearLayout tagContainer, androidx.recyclerview.widget.RecyclerView tagsRv, android.widget.TextView tvSatisfied, android.widget.TextView tvUnsatisfied,
      android.widget.LinearLayout unsatisfied) {
        super(_bindingComponent, _root, 0);
        // findViewById searches _root and its descendants. These ids differ from those in the
        // subclass's slot map, so these ten fields are found apart from the views passed in.
        this.avatarView = _root.findViewById(com.lorsavio.meet.R.id.avatar_view);
        this.callDurationText = _root.findViewById(com.lorsavio.meet.R.id.call_duration_text);
        this.closeButton = _root.findViewById(com.lorsavio.meet.R.id.close_button);
        this.confirmButton = _root.findViewById(com.lorsavio.meet.R.id.confirm_button);
        this.evaluationTitleText = _root.findViewById(com.lorsavio.meet.R.id.evaluation_title_text);
        this.nicknameText = _root.findViewById(com.lorsavio.meet.R.id.nickname_text);
        this.recommendRecycler = _root.findViewById(com.lorsavio.meet.R.id.recommend_recycler);
        this.satisfiedLayout = _root.findViewById(com.lorsavio.meet.R.id.satisfied_layout);
        this.unsatisfiedLayout = _root.findViewById(com.lorsavio.meet.R.id.unsatisfied_layout);
        this.tagsRecycler = _root.findViewById(com.lorsavio.meet.R.id.tags_recycler);
            // The passed views are stored exactly as given. The subclass must cast its slots in
            // this parameter order, or views end up under the wrong fields.
            this.avatar = avatar;
            this.callDuration = callDuration;
            this.close = close;
            this.confirm = confirm;
            this.contentContainer = contentContainer;
            this.evaluationTitleAnother = evaluationTitleAnother;
            this.imgSatisfied = imgSatisfied;
            this.imgUnsatisfied = imgUnsatisfied;
            this.ivClose = ivClose;
            this.nickname = nickname;
            this.recommendRv = recommendRv;
            this.satisfied = satisfied;
            this.satisfiedContainer = satisfiedContainer;
            this.tagContainer = tagContainer;
            this.tagsRv = tagsRv;
            this.tvSatisfied = tvSatisfied;
            this.tvUnsatisfied = tvUnsatisfied;
            this.unsatisfied = unsatisfied;
    }

    @NonNull
    public static EvaluationDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With a null parent, the root's layout attributes in the XML produce no LayoutParams
        // until the caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout._activity_evaluation, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static EvaluationDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate is generic, so the return type here causes a cast. It throws
        // ClassCastException if the binding registered for the layout is not an
        // EvaluationDialogBinding.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._activity_evaluation, parent, attachToParent);
    }
}
