/*
 * Holds one image view of a bound layout and exposes it under two final field names, avatar and
 * imgFloatGift, which always refer to the same object.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarImageBinding extends ViewDataBinding {
    /** The same view as avatar, under the name its callers use. */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgFloatGift;

    @NonNull
    public final AppCompatImageView avatar;
    public AvatarImageBinding(Object bindingComponent, @NonNull View root, @NonNull AppCompatImageView avatar) {
        // Passes zero local fields, so the base class watches no observables for this binding.
        super(bindingComponent, root, 0);
        this.avatar = avatar;
        this.imgFloatGift = avatar;
    }
}
