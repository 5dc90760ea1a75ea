/*
 * Base binding for a message row with a translation area: the original message, a divider line,
 * and a translation container with a logo, the translated text and a switcher. The constructor
 * stores the eight views as given and registers no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TranslationBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View line;
    @NonNull
    public final AppCompatTextView message;
    @NonNull
    public final ConstraintLayout translationContainer;
    @NonNull
    public final AppCompatImageView translationLogo;
    @NonNull
    public final AppCompatTextView translationMessage;
    @NonNull
    public final AppCompatTextView translationSwitcher;
    @NonNull
    public final ConstraintLayout translationSwitcherContainer;

    /**
     * Callers must pass views in this parameter order, which differs from the slot order used by
     * the id map in TranslationBindingImpl.
     */
    public TranslationBinding(Object obj, View view, ConstraintLayout container, View line, AppCompatTextView message, ConstraintLayout translationContainer, AppCompatImageView translationLogo, AppCompatTextView translationMessage, AppCompatTextView translationSwitcher, ConstraintLayout translationSwitcherContainer) {
        super(obj, view, 0);
        this.container = container;
        this.line = line;
        this.message = message;
        this.translationContainer = translationContainer;
        this.translationLogo = translationLogo;
        this.translationMessage = translationMessage;
        this.translationSwitcher = translationSwitcher;
        this.translationSwitcherContainer = translationSwitcherContainer;
    }

    public static final int DEFAULT_INT_ID = 0;
}
