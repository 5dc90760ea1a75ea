/*
 * Holds the single PhotoUploadView of its layout for a subclass binding. It declares no variables
 * and registers 0 observed fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadView;

public abstract class PhotoUploadBaseBinding extends ViewDataBinding {
    @NonNull
    public final PhotoUploadView photoUpload;

    public PhotoUploadBaseBinding(Object bindingComponent, View root, PhotoUploadView photoUpload) {
        super(bindingComponent, root, 0);
        this.photoUpload = photoUpload;
    }
}
