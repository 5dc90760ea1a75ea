/*
 * Binds a dialog layout with two buttons: the constructor maps eight views from the root, passes
 * the background and both buttons to the base class and keeps the others only as locals. A click
 * listener stored by setVariable marks a dirty bit and requests a rebind; executeBindings then
 * installs that listener on both buttons through the debounced helper. The dirty flags are read
 * and written under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image.ImageLoaderKt;

import com.lorsavio.meet.R;
import com.pelrito.meet.widget.MaxHeightScrollview;
import com.pelrito.meet.widget.StateTextView;

public final class DialogBinding extends StateButtonsBinding {
    /**
     * Null until setVariable runs, so the first pass, triggered by the constructor, installs a
     * null listener.
     */
    public android.view.View.OnClickListener clickListener;


  /**
   * Slots 0 to 2 (the root and both buttons) are not in this map.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static {
    viewIndexMap.put(R.id.background, 3);
    viewIndexMap.put(R.id.iv_brand_bg, 4);
    viewIndexMap.put(R.id.tv_dialog_title, 5);
    viewIndexMap.put(R.id.scroll_content, 6);
    viewIndexMap.put(R.id.tv_dialog_content, 7);
  }

  public long dirtyFlags = -1L;

  public DialogBinding(@NonNull final View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root,8,null,viewIndexMap));
  }

  // The views are mapped once and handed on, so they can be passed to the super constructor.
  private DialogBinding(DataBindingComponent bindingComponent, final View root, Object[] bindings) {
    super(bindingComponent,root,
      (View) bindings[3],
      (StateTextView) bindings[2],
      (StateTextView) bindings[1]);
    ImageView ivBrandBg = (ImageView) bindings[4];
    MaxHeightScrollview imsScrollContent = (MaxHeightScrollview) bindings[6];
    TextView mtvContent = (TextView) bindings[7];
    TextView mtvTitle = (TextView) bindings[5];
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    ConstraintLayout mboundView7 = (ConstraintLayout) bindings[0];
    mboundView7.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener notBindingClickListener = this.clickListener;
    // Mask 0x3 accepts bit 1 from setVariable or bit 2 from invalidateAll; after the constructor
    // dirtyFlags is 2, and 2 & 3 = 2, so the first pass runs this branch.
    if ((dirtyFlags & 0x3) != 0) {
      ImageLoaderKt.setDebouncedClickListener(this.firstButton, notBindingClickListener);
      ImageLoaderKt.setDebouncedClickListener(this.secondButton, notBindingClickListener);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing, but bit 2 alone still passes the 0x3 check.
      this.dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int localFieldIndex) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // variableId is not checked; any value is cast and stored as the listener.
    this.clickListener = (View.OnClickListener) value;
    synchronized(this) {
      this.dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(5);
    requestRebind();
    return true;
  }
}
