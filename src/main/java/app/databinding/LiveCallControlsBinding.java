/*
 * Binds the live call input tool bar. Seven tappable views each get a debounced click callback
 * routed to a LiveRoomListener, and the edit text stays in two-way sync with the tool bar's
 * observable text. setToolBar and setViewModel mark dirty bits and request a rebind;
 * executeBindings reads and clears the bits under the lock, re-registers the observed text field
 * and then writes the views. Typed text flows through inputTextCallback into that field, whose
 * change reaches onFieldChange and marks the text bit for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.widget.InputToolBarWidget;

import app.callback.LiveRoomListener;
import app.click.Callback;
import app.image.ImageLoaderKt;
import strings.StringResources;

public final class LiveCallControlsBinding extends InputToolBarBinding
        implements Callback.CallbackListener {

    /**
     * Slots 9 to 15 are found by id; slots 0 to 8 are tagged views.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Each callback carries a number from 1 to 7 and this binding as its listener, matching one
     * case in handleCallback.
     */
    public final Callback callback6;
    public final Callback callback4;
    public final Callback callback2;
    public final Callback callback1;
    public final Callback callback7;
    public final Callback callback5;
    public final Callback callback3;

    /**
     * Bit 1 marks a tool bar text change, bit 2 a new viewModel, bit 4 a new toolBar and bit 8 a
     * full rebind.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ll_bottom, 9);
        VIEW_IDS.put(R.id.mic_button, 10);
        VIEW_IDS.put(R.id.iv_call_gift, 11);
        VIEW_IDS.put(R.id.svga_live_call_gift, 12);
        VIEW_IDS.put(R.id.gift_reddot, 13);
        VIEW_IDS.put(R.id.layout_game, 14);
        VIEW_IDS.put(R.id.game_reddot, 15);
    }

    // Copies the edit text's content back into the tool bar's observable text
    @NonNull
    public InverseBindingListener inputTextCallback = new InverseBindingListener() {
        @Override
        public final void onChange() {
            TextView editText = inputText;
            String textString = editText.getText().toString();
            InputToolBarWidget target = toolBar;
            // Without a tool bar or its text field, the typed text is not stored.
            if (target != null) {
                ObservableField<String> tvm = target.getText();
                if (tvm != null) {
                    tvm.set(textString);
                }
            }
        }
    };

    public LiveCallControlsBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        // Sixteen slots: nine tagged views plus seven ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, VIEW_IDS));
    }

    private LiveCallControlsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (SVGAImageView) bindings[1],
                (AppCompatImageView) bindings[5],
                (RoundedImageView) bindings[15],
                (SVGAImageView) bindings[3],
                (RoundedImageView) bindings[13],
                (EditText) bindings[7],
                (ImageView) bindings[11],
                (RelativeLayout) bindings[14],
                (FrameLayout) bindings[2],
                (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[10],
                (AppCompatButton) bindings[6],
                (SVGAImageView) bindings[12],
                (AppCompatImageView) bindings[4]);
        LinearLayout bottomLayout = (LinearLayout) bindings[9];

        // Clears the mapping tags on the tagged views, including the ConstraintLayout root in slot
        // 0.
        svgaView.setTag(null);
        iconButton.setTag(null);
        svgaOverlay.setTag(null);
        inputText.setTag(null);
        inputFrame.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        leftIcon.setTag(null);
        sendButton.setTag(null);
        trailingIcon.setTag(null);

        view.setTag(R.id.dataBinding, this);
        // These are final fields, so they are assigned here, before invalidateAll requests the
        // first pass that attaches them.
        this.callback6 = new Callback(this, 6);
        this.callback4 = new Callback(this, 4);
        this.callback2 = new Callback(this, 2);
        this.callback1 = new Callback(this, 1);
        this.callback7 = new Callback(this, 7);
        this.callback5 = new Callback(this, 5);
        this.callback3 = new Callback(this, 3);
        invalidateAll();
    }

    @Override
    public final void handleCallback(int position) {
        // Each case reads viewModel at tap time and does nothing when it is null. Per
        // executeBindings, 1 is svgaView (onMute), 2 inputFrame (onHide), 3 svgaOverlay (onShow),
        // 4 trailingIcon (onRefresh), 5 iconButton (onLeave), 6 sendButton (onMessage) and 7
        // leftIcon (onEnter).
        switch (position) {
            case 1: {
                LiveRoomListener viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onMute();
                }
                break;
            }
            case 2: {
                LiveRoomListener viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onHide();
                }
                break;
            }
            case 3: {
                LiveRoomListener viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onShow();
                }
                break;
            }
            case 4: {
                LiveRoomListener viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRefresh();
                }
                break;
            }
            case 5: {
                LiveRoomListener viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onLeave();
                }
                break;
            }
            case 6: {
                InputToolBarWidget toolBar = this.toolBar;
                LiveRoomListener viewModel = this.viewModel;
                // Sending needs both a viewModel and a tool bar with a text field; the value
                // passed can still be null if the field holds none.
                if (viewModel != null && toolBar != null) {
                    ObservableField<String> text = toolBar.getText();
                    if (text != null) {
                        viewModel.onMessage(text.get());
                    }
                }
                break;
            }
            case 7: {
                LiveRoomListener viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onEnter();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the tool bar's text, registered in executeBindings; no other slot is
        // observed.
        switch (localFieldId) {
            case 0:
                return onFieldChangeToolBarText((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onFieldChangeToolBarText(final ObservableField<String> toolBarText,
                                             int fieldId) {
        // ObservableField.set notifies with field id 0, so each text change sets bit 1 and is
        // reported as handled.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set, so the next pass attaches the listeners, hint and watcher and
            // also reloads the text.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variables arrive only through setToolBar and setViewModel; this generic path accepts
        // none.
        return false;
    }

    @Override
    public final void setToolBar(InputToolBarWidget toolBar) {
        this.toolBar = toolBar;

        synchronized (this) {
            // Bit 4 makes the next pass move the observation to the new tool bar's text and reload
            // the edit text.
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(24);

        requestRebind();
    }

    @Override
    public final void setViewModel(LiveRoomListener viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // Bit 2 alone triggers no view work, since the callbacks read viewModel only when
            // tapped.
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(14);

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String toolBarTextValue;
        InputToolBarWidget toolBar = this.toolBar;

        // Mask 0xd covers bits 8, 4 and 1. For example, after setViewModel alone the flags are 2,
        // and 2 & 0xd = 0, so the text field is neither re-registered nor read.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> tvm = toolBar != null ? toolBar.getText() : null;
            // Moves local field 0 to the current text field; with no tool bar, the null drops the
            // previous registration.
            updateRegistration(0, tvm);

            if (tvm != null) {
                toolBarTextValue = tvm.get();
            } else {
                toolBarTextValue = null;
            }
        } else {
            toolBarTextValue = null;
        }

        // One-time setup: click listeners, hint and the two-way text watcher
        if ((dirtyFlags & 8L) != 0) {
            ImageLoaderKt.setDebouncedClickListener(svgaView, callback1);
            ImageLoaderKt.setDebouncedClickListener(iconButton, callback5);
            ImageLoaderKt.setDebouncedClickListener(svgaOverlay, callback3);
            inputText.setHint(StringResources.getString("input_hint"));
            // After each edit, the watcher runs inputTextCallback, which copies the text back into
            // the tool bar.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(inputText, null, null, null, inputTextCallback);
            ImageLoaderKt.setDebouncedClickListener(inputFrame, callback2);
            ImageLoaderKt.setDebouncedClickListener(leftIcon, callback7);
            ImageLoaderKt.setDebouncedClickListener(sendButton, callback6);
            ImageLoaderKt.setDebouncedClickListener(trailingIcon, callback4);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // TextViewBindingAdapter.setText skips unchanged text, so echoing the value that
            // inputTextCallback just wrote does not reset the edit text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(inputText, toolBarTextValue);
        }
    }

}
