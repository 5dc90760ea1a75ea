/*
 * Concrete binding for the invitation-code layout, with no bound variables. The constructor maps
 * the layout's views into a ten-slot array and hands them to ProfileInfoBinding in that class's
 * parameter order. It then tags the root so the binding can be found from it, and marks itself
 * dirty. executeBindings only clears the dirty flag, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.lorsavio.meet.R;

public final class InvitationCodeBinding extends ProfileInfoBinding {
  /**
   * Maps view ids to array slots 1 to 9; slot 0, the root ConstraintLayout, is not in the map and
   * mapBindings fills it from its binding tag.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_logo, 1);
    sViewsWithIds.put(R.id.tv_1, 2);
    sViewsWithIds.put(R.id.tv_2, 3);
    sViewsWithIds.put(R.id.invitation_code_root, 4);
    sViewsWithIds.put(R.id.invitation_code_title, 5);
    sViewsWithIds.put(R.id.invitation_code, 6);
    sViewsWithIds.put(R.id.copy, 7);
    sViewsWithIds.put(R.id.share_btn, 8);
    sViewsWithIds.put(R.id.tv_3, 9);
  }

  public InvitationCodeBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    // 10 is the array size, one slot for each index 0 to 9 read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private InvitationCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order follows the base constructor's parameters, not the id order: for example,
    // slot 7 (copy) comes first and slot 1 (title_logo) sixth.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Storing the binding under R.id.dataBinding on the root lets DataBindingUtil.getBinding(root)
    // return this instance.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses; hasPendingBindings then stays true until
        // executeBindings resets it to 0.
        mDirtyFlags = 0x1L;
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
    boolean variableSet = true;
      return variableSet;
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
   * Starts with every bit set; the constructor's invalidateAll call replaces that with 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
