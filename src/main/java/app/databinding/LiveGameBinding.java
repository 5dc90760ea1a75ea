/*
 * Binds a game input toolbar layout: it keeps the toolbar's observable text and the input field in
 * step both ways, and routes seven view clicks to a LiveRoomListener. The constructor maps views
 * into slots, creates one Callback per clickable view with a source id, and calls invalidateAll,
 * so the first executeBindings attaches the listeners and loads the text. Setters and field
 * changes set bits in mDirtyFlags, and executeBindings takes and clears them under the lock and
 * acts by mask. Clicks go through handleCallback, which reads viewModel and toolBar at click time,
 * so neither has to be set before the first bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.pelrito.meet.biz.live.game.views.InputGameToolBarWidget;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.LiveRoomListener;
import app.click.Callback;
import app.image.ImageLoaderKt;
import strings.StringResources;

public final class LiveGameBinding extends InputGameToolBarBinding implements Callback.CallbackListener {
    // Views and variables this binding names but its base class holds under other names.
    public FrameLayout enterLayout;
    public SVGAImageView hideView;
    public SVGAImageView leaveView;
    public AppCompatImageView muteView;
    public AppCompatImageView refreshView;
    public AppCompatButton sendButton;
    public EditText showView;

  /**
   * Maps view ids to slots 9 to 16 of the 17-slot array from mapBindings; views found by their
   * binding tags fill the lower slots.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.ll_bottom, 9);
    viewIdMap.put(R.id.mic_button, 10);
    viewIdMap.put(R.id.iv_call_gift, 11);
    viewIdMap.put(R.id.svga_live_call_gift, 12);
    viewIdMap.put(R.id.gift_reddot, 13);
    viewIdMap.put(R.id.layout_game, 14);
    viewIdMap.put(R.id.game_reddot, 15);
    viewIdMap.put(R.id.game_rule_button, 16);
  }

  public InputTextListener inputListener = new InputTextListener();

  // Writes the edited text back into the toolbar's observable text
  private class InputTextListener implements InverseBindingListener {
        @Override
        public void onChange() {
            // Runs on each text change of inputEditText; if toolBar or its text field is still
            // null, the edit is not stored anywhere.
            String inputText = inputEditText.getText().toString();
            InputGameToolBarWidget toolBarWidget = toolBar;
            if (toolBarWidget != null) {
                ObservableField<String> toolBarText = toolBarWidget.getText();
                if (toolBarText != null) {
                    // Setting the field notifies the registration made in executeBindings, which
                    // sets bit 0x1 and schedules a rebind; that rebind then finds the same text
                    // already shown.
                    toolBarText.set(inputText);
                }
            }
        }
    }

  /**
   * Bits: 0x1 toolbar text changed, 0x2 viewModel set, 0x4 toolBar set, 0x8 full rebind. The
   * constructor's invalidateAll replaces the starting -1 with 0x8.
   */
  public long mDirtyFlags = -1;
  /**
   * Each callback's source id picks a case in handleCallback: callback1 id 6 send, callback2 id 4
   * refresh, callback3 id 2 enter, callback4 id 7 hide, callback5 id 5 leave, callback6 id 3 show,
   * callback7 id 1 mute.
   */
  public final Callback callback1;
  public final Callback callback2;
  public final Callback callback3;
  public final Callback callback4;
  public final Callback callback5;
  public final Callback callback6;
  public final Callback callback7;

  public LiveGameBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    // mapBindings fills 17 slots from the root's views, and the private constructor below casts
    // each slot to its view type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdMap));
  }

  private LiveGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots reach the base class in its parameter order, not slot order; the same slots then fill
    // this class's own fields, so each own field refers to the same view as the base's matching
    // argument.
    super(bindingComponent, root
      , (SVGAImageView) bindings[1], (AppCompatImageView) bindings[5], (RoundedImageView) bindings[15], (AppCompatImageView) bindings[16], (SVGAImageView) bindings[3], (RoundedImageView) bindings[13], (EditText) bindings[7], (ImageView) bindings[11], (RelativeLayout) bindings[14], (FrameLayout) bindings[2], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[10], (AppCompatButton) bindings[6], (AppCompatImageView) bindings[4]);
        this.enterLayout = (FrameLayout) bindings[2];
        this.hideView = (SVGAImageView) bindings[1];
        this.leaveView = (SVGAImageView) bindings[3];
        this.muteView = (AppCompatImageView) bindings[4];
        this.refreshView = (AppCompatImageView) bindings[5];
        this.sendButton = (AppCompatButton) bindings[6];
        this.showView = (EditText) bindings[7];
    // Clears the binding tags the layout put on these views now that they are held in fields.
    this.muteView.setTag(null);
    this.leaveView.setTag(null);
    this.showView.setTag(null);
    this.inputEditText.setTag(null);
    this.enterLayout.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.hideView.setTag(null);
    this.sendButton.setTag(null);
    this.refreshView.setTag(null);
    // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
    root.setTag(R.id.dataBinding, this);
    callback1 = new Callback(this, 6);
    callback2 = new Callback(this, 4);
    callback3 = new Callback(this, 2);
    callback4 = new Callback(this, 7);
    callback5 = new Callback(this, 5);
    callback6 = new Callback(this, 3);
    callback7 = new Callback(this, 1);
    // Sets bit 0x8 and requests the first rebind.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any remaining bit, including one set by a setter since the last executeBindings, means a
    // bind is still pending.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ors, because 0x8 alone already selects both branches of
        // executeBindings: 0x8 & 0xd and 0x8 & 0x8 are both nonzero.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // No variable can be set by id; viewModel and toolBar change only through their setters.
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the toolbar text field registered in executeBindings.
        return onChangeToolBarText((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolBarText(ObservableField<String> ToolBarText, int fieldId) {
    // Field id 0 means the whole field changed, as ObservableField.set reports it; any other id
    // returns false, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets bits set during this pass schedule another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        String toolBarTextGet = null;
        InputGameToolBarWidget toolBar = this.toolBar;
        ObservableField<String> toolBarText = null;

        // toolbar text, toolbar or initial bind changed
        if ((dirtyFlags & 0xdL) != 0) {
                // 0xd is 0x1 | 0x4 | 0x8; a viewModel change alone (0x2) matches neither mask, so
                // nothing is rebound for it, and handlers pick up the new value only when clicked.
                if (toolBar != null) {
                    toolBarText = toolBar.getText();
                }
                // Registering even a null field drops the watch on an earlier toolbar's text
                // field, so only the current one can set bit 0x1.
                updateRegistration(0, toolBarText);

                if (toolBarText != null) {
                    toolBarTextGet = toolBarText.get();
                }
        }
        // initial bind only
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners and the hint are set only on a full rebind; setToolBar (0x4) shows the new
            // text but does not attach them again.
            ImageLoaderKt.setDebouncedClickListener(this.muteView, callback7);
            ImageLoaderKt.setDebouncedClickListener(this.leaveView, callback5);
            ImageLoaderKt.setDebouncedClickListener(this.showView, callback6);
            this.inputEditText.setHint(StringResources.getString("input_hint"));
            // Passes inputListener as the text-change listener so edits flow back into the toolbar
            // text.
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, inputListener);
            ImageLoaderKt.setDebouncedClickListener(this.enterLayout, callback3);
            ImageLoaderKt.setDebouncedClickListener(this.hideView, callback4);
            ImageLoaderKt.setDebouncedClickListener(this.sendButton, callback1);
            ImageLoaderKt.setDebouncedClickListener(this.refreshView, callback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs after the listener is attached, so text loaded here also passes through
            // inputListener; TextViewBindingAdapter.setText skips text equal to what is already
            // shown, which ends the round trip.
            TextViewBindingAdapter.setText(this.inputEditText, toolBarTextGet);
        }
  }

  @Override
  public final void handleCallback(int sourceId) {
        // A click before setViewModel does nothing, as every case skips its call when viewModel is
        // null.
        switch(sourceId) {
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
                    viewModel.onEnter();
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
                InputGameToolBarWidget toolBar = this.toolBar;
                LiveRoomListener viewModel = this.viewModel;
                // Send needs both objects; if either is missing or the text field is null nothing
                // is sent, but a null text inside the field is passed on as is.
                if (viewModel != null && toolBar != null) {
                    ObservableField<String> toolBarGetText = toolBar.getText();
                    if (toolBarGetText != null) {
                        viewModel.onMessage(toolBarGetText.get());
                    }
                }
                break;
            }
            case 7: {
                LiveRoomListener viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onHide();
                }
                break;
            }
            default:
                break;
        }
  }

  /**
   * Sets the live room view model.
   * @param ViewModel The live room view model
   */
  @Override
  public final void setViewModel(LiveRoomListener ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Tells this binding's property observers which variable changed, then schedules a rebind.
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  /**
   * Sets the input toolbar.
   * @param ToolBar The input toolbar
   */
  @Override
  public final void setToolBar(InputGameToolBarWidget ToolBar) {
    this.toolBar = ToolBar;
    synchronized(this) {
      // Bit 0x4 makes executeBindings read the new toolbar's text field, register on it and show
      // its text.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }
}
