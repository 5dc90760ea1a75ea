/*
 * Binds a layout whose root is itself the PhotoUploadView. mapBindings gets one slot and no id
 * map, so it returns only the root in slot 0. That slot is passed up as photoUpload, and the
 * constructor then tags the root and schedules a pass that binds nothing.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadView;

public final class PhotoUploadViewBinding extends PhotoUploadBaseBinding  {

    public PhotoUploadViewBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, (PhotoUploadView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // photoUpload is the root view, so this clears the root's layout tag before the binding
        // stores itself under R.id.dataBinding.
        this.photoUpload.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing to bind, so the pass only resets the flag that hasPendingBindings checks.
        synchronized(this) {
                dirtyFlags = 0;
        }
    }
}
