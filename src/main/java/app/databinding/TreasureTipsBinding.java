/*
 * Subclass of CircleProgressBinding for a layout with a tips panel and a round progress area with
 * image, animation and timer views: the constructor maps eight slots and passes seven to the base
 * class. Nothing is bound afterward, so the binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.widget.CircleProgressView;

public final class TreasureTipsBinding extends CircleProgressBinding {

  /**
   * Slot 0, the root, is not in this map.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static {
    viewIndexMap.put(R.id.rl_treasure_tips, 1);
    viewIndexMap.put(R.id.tv_treasure_tips, 2);
    viewIndexMap.put(R.id.v_bg_circle, 3);
    viewIndexMap.put(R.id.circleprogress, 4);
    viewIndexMap.put(R.id.iv_image_view, 5);
    viewIndexMap.put(R.id.iv_svgaimage_view, 6);
    viewIndexMap.put(R.id.tv_timer, 7);
  }

  public long dirtyFlags = -1L;

  public TreasureTipsBinding(@NonNull final View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root,8,null,viewIndexMap));
  }

  private TreasureTipsBinding(DataBindingComponent bindingComponent, final View root, Object[] bindings) {
    // Argument order: slot 4 progress view, 5 image, 6 SVGA view, 1 tips layout, 7 timer text, 2
    // tips text, 3 background circle; the base constructor's parameter order decides which field
    // each fills.
    super(bindingComponent,root,
      (CircleProgressView) bindings[4],
      (ImageView) bindings[5],
      (SVGAImageView) bindings[6],
      (RelativeLayout) bindings[1],
      (TextView) bindings[7],
      (TextView) bindings[2],
      (View) bindings[3]);
    ConstraintLayout mboundView8 = (ConstraintLayout) bindings[0];
    mboundView8.setTag(null);
    // Lets DataBindingUtil.getBinding return this object for the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Clears the flag set by invalidateAll, so hasPendingBindings turns false.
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
    return true;
  }
}
