/*
 * Abstract binding that holds the single VideoUploadView passed in by its subclass, with no
 * observed local fields and no variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadView;

public abstract class VideoUploadBinding extends ViewDataBinding {
    @NonNull
    public final VideoUploadView videoUploadView;
    public VideoUploadBinding(Object bindingComponent, @NonNull View root, @NonNull VideoUploadView videoUploadView) {
        super(bindingComponent, root, 0);
        this.videoUploadView = videoUploadView;
    }
}
