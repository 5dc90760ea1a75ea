/*
 * Holds seven views of one layout as final fields that a subclass fills through the constructor,
 * with no variables or binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AboutBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final TextView policyText;
    @NonNull
    public final TextView rateText;

    public AboutBaseBinding(Object component, View view, FrameLayout frameContainer, ConstraintLayout constraintRoot, AppCompatTextView titleText, TextView versionText, TextView termsText, TextView policyText, TextView rateText) {
        // The third argument is the number of observable local fields to track. bindingIndex is
        // set to 0 in the static block, which runs before any constructor, so nothing is observed.
        super(component, view, bindingIndex);
        this.frameContainer = frameContainer;
        this.constraintRoot = constraintRoot;
        this.titleText = titleText;
        this.versionText = versionText;
        this.termsText = termsText;
        this.policyText = policyText;
        this.rateText = rateText;
    }

    public static final int bindingIndex;

    static{
        bindingIndex = 0;
    }
}
