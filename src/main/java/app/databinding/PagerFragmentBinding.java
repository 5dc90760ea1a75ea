/*
 * Concrete binding for a ConstraintLayout root with a ViewPager, a back container, a back image
 * and an index text. mapBindings fills five slots, and the private constructor hands slots 2, 4, 3
 * and 1 to PagerFrameBinding in its parameter order, then registers on the root. No data is bound,
 * so dirtyFlags only marks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

public final class PagerFragmentBinding extends PagerFrameBinding {
  public static final SparseIntArray viewIdToIndex = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdToIndex.put(com.lorsavio.meet.R.id.pager, 1);
    // This id is read from a different R class than the other three; slot 2 receives whichever
    // view carries that id at run time.
    viewIdToIndex.put(io.rong.imkit.R.id.back, 2);
    viewIdToIndex.put(com.lorsavio.meet.R.id.iv_back, 3);
    viewIdToIndex.put(com.lorsavio.meet.R.id.index, 4);
  }

  public PagerFragmentBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    // Five slots: the root at 0 plus indices 1 to 4 from viewIdToIndex.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
  }

  private PagerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        ((FrameLayout) bindings[2]),
        ((androidx.appcompat.widget.AppCompatTextView) bindings[4]),
        ((ImageView) bindings[3]),
        ((ViewPager) bindings[1]));
    ((ConstraintLayout) bindings[0]).setTag(null);

    root.setTag(com.lorsavio.meet.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
      return true ;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Reads the flag under the same lock the writers use, so a value set by invalidateAll on
      // another thread is seen.
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigning 1 marks a rebind as pending; executeBindings sets it back to 0 without
        // touching a view.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
