/*
 * Binds a layout whose root is itself a VideoUploadView. The constructor maps one slot and passes
 * it straight to the VideoUploadBinding base, then clears its tag and registers the binding. It
 * holds no variables, so the dirty flag only marks that executeBindings has not run since the last
 * invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadView;

public final class VideoUploadBindingImpl extends VideoUploadBinding {

    public long dirtyFlags = -1L;

    public VideoUploadBindingImpl(@NonNull View view, DataBindingComponent bindingComponent) {
        // Indexes the array inline with no private constructor, since slot 0, the root, is the
        // only view needed.
        super(bindingComponent, view, (VideoUploadView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null,
                null)[0]);
        videoUploadView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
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
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

 
    @Override
    public final boolean setVariable(int variableId, Object var)
    {
        return true;
    }

    
}
