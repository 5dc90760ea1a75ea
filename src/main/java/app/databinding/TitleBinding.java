/*
 * Concrete subclass of BaseBinding: the constructor maps eight slots from the root and passes
 * seven of them to fill BaseBinding's view fields. No variables or expressions are bound, so the
 * binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;

public final class TitleBinding extends BaseBinding {

  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static {
    // Keys come from three different R classes; mapBindings matches views only by the int id.
    viewIndexMap.put(R.id.title, 1);
    viewIndexMap.put(io.rong.imkit.R.id.back, 2);
    viewIndexMap.put(com.lorsavio.meet.R.id.title_tv, 3);
    viewIndexMap.put(com.lorsavio.meet.R.id.iamge, 4);
    viewIndexMap.put(com.lorsavio.meet.R.id.tv_heading, 5);
    viewIndexMap.put(io.rong.imkit.R.id.tv_content, 6);
    viewIndexMap.put(com.lorsavio.meet.R.id.delete, 7);
  }

  public long dirtyFlags = -1L;

  public TitleBinding(@NonNull final View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root,8,null,viewIndexMap));
  }

  private TitleBinding(DataBindingComponent bindingComponent, final View root, Object[] bindings) {
    // Argument order decides the fields: slot 2 backLayout, 7 deleteText, 4 imageView, 1
    // titleLayout, 3 titleView, 6 contentText, 5 headingText.
    super(bindingComponent,root,
      (FrameLayout) bindings[2],
      (TextView) bindings[7],
      (ImageView) bindings[4],
      (ConstraintLayout) bindings[1],
      (AppCompatTextView) bindings[3],
      (TextView) bindings[6],
      (TextView) bindings[5]);
    // Slot 0 is the root, which reaches BaseBinding as root rather than as a view field.
    LinearLayout mboundView8 = (LinearLayout) bindings[0];
    mboundView8.setTag(null);
    root.setTag(com.lorsavio.meet.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Clearing the flag is the whole pass; hasPendingBindings turns false until the next
    // invalidateAll.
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
    // Accepts any id and stores nothing.
    return true;
  }
}
