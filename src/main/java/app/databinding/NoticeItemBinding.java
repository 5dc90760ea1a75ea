/*
 * Concrete binding for the notice item layout, with no variables. It maps nine views, passes them
 * to MarqueeBinding2 in that class's parameter order, also keeps the root ConstraintLayout under
 * rootLayout, and tags the root with itself. executeBindings only clears the dirty flags, so a
 * rebind leaves every view as it is.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.lorsavio.meet.R;

public final class NoticeItemBinding extends MarqueeBinding2 {
    // Views and variables this binding names but its base class holds under other names.
    public androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Slots 1 to 8 are found by id; slot 0, the root, is mapped from its binding tag.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_notice_item_bg, 1);
    sViewsWithIds.put(R.id.layout_notice_item, 2);
    sViewsWithIds.put(R.id.ll_time, 3);
    sViewsWithIds.put(R.id.stv_time, 4);
    sViewsWithIds.put(R.id.scrollview_content_gift_tip, 5);
    sViewsWithIds.put(R.id.tv_content_gift_tip, 6);
    sViewsWithIds.put(R.id.iv_arrow_go, 7);
    sViewsWithIds.put(R.id.iv_time, 8);
  }

  public NoticeItemBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private NoticeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order: slot 7 (iv_arrow_go) comes first and slot 0
    // (the root) fourth.
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[7]
        , (com.opensource.svgaplayer.SVGAImageView) bindings[1]
        , (android.widget.ImageView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.pelrito.meet.biz.live.widget.MarqueeView) bindings[5]
        , (com.pelrito.meet.widget.StrokeTextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
        // This is the same object the base class received as its fourth argument.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Lets DataBindingUtil.getBinding on the root return this binding.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit set; no method here reads which bit is set, only whether any bit is.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Overwritten with 0x2 when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
