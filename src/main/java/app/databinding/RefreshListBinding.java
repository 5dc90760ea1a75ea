/*
 * Binds a layout with an error tip, a loading panel and a refresh layout around a list: the
 * constructor maps nine slots and casts each to its view type but stores none, and no variables or
 * expressions are bound. The binding pass only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorsavio.meet.R;

public final class RefreshListBinding extends SimpleBinding {

  /**
   * Slot 0, the root, is not in this map; slots 1 to 8 are looked up by id.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static {
    viewIndexMap.put(R.id.error_tip, 1);
    viewIndexMap.put(R.id.error_tip_img, 2);
    viewIndexMap.put(R.id.error_tip_tv, 3);
    viewIndexMap.put(R.id.loading_root, 4);
    viewIndexMap.put(R.id.loading_img, 5);
    viewIndexMap.put(R.id.loading_tv, 6);
    viewIndexMap.put(R.id.refreshLayout, 7);
    viewIndexMap.put(R.id.recycler_view, 8);
  }

  public long dirtyFlags = -1L;

  public RefreshListBinding(@NonNull final View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root,9,null,viewIndexMap));
  }

  private RefreshListBinding(DataBindingComponent bindingComponent, final View root, Object[] bindings) {
    // The base class receives only the root; the views cast below are not passed on or kept.
    super(bindingComponent,root);
    LinearLayout errorTip = (LinearLayout) bindings[1];
    ImageView errorTipImg = (ImageView) bindings[2];
    TextView errorTipTv = (TextView) bindings[3];
    ImageView loadingImg = (ImageView) bindings[5];
    LinearLayout loadingRoot = (LinearLayout) bindings[4];
    TextView loadingTv = (TextView) bindings[6];
    RecyclerView recyclerView = (RecyclerView) bindings[8];
    BGARefreshLayout refreshLayout = (BGARefreshLayout) bindings[7];
    RelativeLayout mboundView10 = (RelativeLayout) bindings[0];
    mboundView10.setTag(null);
    // Lets DataBindingUtil.getBinding return this object for the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // With nothing to bind, a pass just marks the binding clean, so hasPendingBindings turns
    // false.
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
      this.dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int localFieldIndex) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Returns true for any id and stores nothing.
    return true;
  }
}
