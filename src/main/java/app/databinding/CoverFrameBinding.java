/*
 * Concrete binding for a FrameLayout root holding one ImageView with id cover. mapBindings fills a
 * two-slot array, and the private constructor passes slot 1 and slot 0 to FrameImageBinding, then
 * registers itself on the root. No data is bound, so the dirty flag only records that a rebind was
 * requested: invalidateAll sets it to 1 and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public final class CoverFrameBinding extends FrameImageBinding {

  /**
   * Only the cover id is listed; slot 0, the root, is found through its binding tag.
   */
  public static final SparseIntArray viewIdToIndex = new SparseIntArray();

  static {
    viewIdToIndex.put(com.lorsavio.meet.R.id.cover, 1);
  }


  public long dirtyFlags = -1L;

  public CoverFrameBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    // Two slots: the root at 0 and the cover image at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdToIndex));
  }

  private CoverFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        ((ImageView) bindings[1]),
        ((FrameLayout) bindings[0]));
    this.frameLayout.setTag(null);

    root.setTag(com.lorsavio.meet.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Only zeroes the flag; the scheduled pass changes no view.
        this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
      return true ;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
