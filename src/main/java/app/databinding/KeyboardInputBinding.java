/*
 * Two-way binds an input dialog. The EditText shows the item's input text and writes changes back
 * to it, the hint comes from the item's hint field, and the confirm button is enabled only while
 * the input is non-empty. setInputItem or a change in either observed field sets a dirty bit and
 * requests a rebind; executeBindings then reapplies only the views those bits cover. Pressing
 * confirm goes through the Callback into handleCallback, which dismisses the item and reports the
 * current input to its listener.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.click.Callback;
import app.input.InputDialogViewModel;
import app.image.ImageLoaderKt;

import com.lorsavio.meet.R;

public final class KeyboardInputBinding extends InputBinding implements Callback.CallbackListener {

    /**
     * Dirty bits: 0x1 means the input field changed, 0x2 the hint field changed, 0x4 the item was
     * replaced, and 0x8 a full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final Callback callback;

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.keyboardIcon, 3);
    }

    public KeyboardInputBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_INDEXES));
    }

    private KeyboardInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[2], (EditText) bindings[1]);
        confirmButton.setTag(null);
        inputEdit.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        callback = new Callback(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        InputDialogViewModel item = this.item;
        boolean hasInput = false;
        java.lang.String itemInputText = null;
        java.lang.String itemInputHint = null;
        // Mask 0xd (bits 1, 4 and 8) covers changes that affect the input text, and mask 0xe (bits
        // 2, 4 and 8) covers those that affect the hint. For example, setInputItem alone leaves
        // 0x4, which passes both tests.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<java.lang.String> itemInput = (item) != (null) ? item.getInputText() : null;
                // Registering slot 0 on the current input field, or unregistering it when that
                // field is null, routes its later changes into onFieldChange with localFieldId 0.
                updateRegistration(0, itemInput);
                if (itemInput != null) {
                    itemInputText = itemInput.get();
                }
                // Null or empty text leaves hasInput false, which disables the confirm button
                // below.
                hasInput = !TextUtils.isEmpty(itemInputText);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<java.lang.String> itemHint = (item) != (null) ? item.getHintText() : null;
                updateRegistration(1, itemHint);
                if (itemHint != null) {
                    itemInputHint = itemHint.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.confirmButton.setEnabled(hasInput);
            TextViewBindingAdapter.setText(this.inputEdit, itemInputText);
        }
        // Listeners are attached only on a full invalidation (bit 0x8), so replacing the item does
        // not reattach them.
        if ((dirtyFlags & 0x8L) != 0) {

            ImageLoaderKt.setDebouncedClickListener(this.confirmButton, this.callback);
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, this.textWatcher);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.inputEdit.setHint(itemInputHint);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field 0 is the item's input, field 1 its hint
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Stores the item and sets bit 0x4, so the next pass re-reads both its input and hint fields
     * and re-registers them.
     */
    @Override
    public final void setInputItem(InputDialogViewModel Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void handleCallback(int sourceId) {
        InputDialogViewModel item = this.item;
        boolean ItemNotNull = item != null;
        // With no item the click does nothing. Otherwise the dialog is dismissed before the
        // listener receives the current input text with the fixed arguments 3 and 0.
        if (ItemNotNull) {

            item.dismiss();
            InputDialogViewModel.ResultListener listener = item.getListener();
            if (listener != null) {
                listener.onInputChanged(3, 0, item.getInputText().get());
            }
        }
    }
    /**
     * Inverse binding for the EditText: each text change copies the typed string into the item's
     * input field. That field then notifies slot 0 with fieldId 0 and marks bit 0x1, so the
     * confirm button's enabled state follows the typing on the next pass.
     */
    public InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            java.lang.String stringValue = inputEdit.getText().toString();
            InputDialogViewModel itemValue = item;
            boolean ItemNotNull = (itemValue) != (null);
            if ((ItemNotNull) != false) {
                ObservableField<java.lang.String> ItemInputValue = itemValue.getInputText();
                boolean ItemInputNotNull = (ItemInputValue) != (null);
                if ((ItemInputNotNull) != false) {

                    ItemInputValue.set(stringValue);
                }
            }
        }
    };
}
