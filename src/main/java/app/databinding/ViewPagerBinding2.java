/*
 * Binds a layout whose root holds one OrientationViewPager: the constructor maps two slots, gives
 * the pager to the base class and tags the root with this binding. No variables or expressions are
 * bound, so the binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.widget.viewpager.OrientationViewPager;

public final class ViewPagerBinding2 extends ViewPagerBinding {

  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static {
    // Only the pager is looked up by id; slot 0 is the root.
    viewIndexMap.put(R.id.view_pager, 1);
  }

  public long dirtyFlags = -1L;

  public ViewPagerBinding2(@NonNull final View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root,2,null,viewIndexMap));
  }

  private ViewPagerBinding2(DataBindingComponent bindingComponent, final View root, Object[] bindings) {
    super(bindingComponent,root,
      (OrientationViewPager) bindings[1]);
    LinearLayout mboundView2 = (LinearLayout) bindings[0];
    mboundView2.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets bit 2 rather than 1; any nonzero value keeps hasPendingBindings true until
      // executeBindings clears it.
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
    // Returns false for any id, so no variable is accepted.
    return false;
  }
}
