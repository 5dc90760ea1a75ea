/*
 * Binds a list item layout whose root is a LinearLayout and that has no variables or observed
 * fields. The constructor maps three views, passes only the root to the base class, and marks one
 * pending bind; executeBindings then has nothing to set and only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

public final class MultiImageItemBinding extends LinearLayoutBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.iv_multi_icon, 1);
    viewIdMap.put(R.id.tv_name, 2);
  }

  public long dirtyFlags = -1;

  public MultiImageItemBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    // Slot 0 holds the root, and slots 1 and 2 come from the ids in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private MultiImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[0]);
    this.linearLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the flag is all a bind does, so hasPendingBindings turns false afterwards.
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Any nonzero value counts as pending until the next executeBindings.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as accepted while storing none of them.
    return true;
  }
}
