/*
 * Abstract binding for an input panel with a confirm button and an edit text, plus a slot for an
 * InputDialogViewModel. Its subclass sets the model through setInputItem, and the inflate method
 * builds the binding from the panel layout.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.input.InputDialogViewModel;

public abstract class InputBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText inputEdit;
    /**
     * Holds the bound view model; null until a subclass stores one.
     */
    public InputDialogViewModel item;

    public InputBinding(Object component, View root, Button confirmButton, EditText inputEdit) {
        // The base class sets up two observable local field slots.
        super(component, root, 2);
        this.confirmButton = confirmButton;
        this.inputEdit = inputEdit;
    }

    public abstract void setInputItem(InputDialogViewModel item);

    /** Inflates R.layout._fragment_base_input_panel, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static InputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._fragment_base_input_panel, parent, attachToParent);
    }
}
