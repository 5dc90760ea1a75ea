/*
 * Connects a layout holding a rounded avatar image and an SVGA animation view to
 * AnimatedGiftBinding. The constructor maps a three-slot tree, passes slots 1 and 2 up, clears the
 * root's tag and stores this binding on the root. After that, only mDirtyFlags changes; nothing
 * here sets image or animation content.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.lorsavio.meet.R;

public final class RoundAvatarBindingImpl extends AnimatedGiftBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Slot 0 is the ConstraintLayout root, which has its tag cleared but is not passed to the
        // base class.
        sViewIds.put(R.id.avatar, 1);
        sViewIds.put(R.id.svImageView, 2);
    }

    // Nonzero while a rebind is pending.
    public long mDirtyFlags = -1L;

    public RoundAvatarBindingImpl(@NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // Three slots hold the root and the two mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewIds));
    }
    private RoundAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
            );

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding under the dataBinding key lets a lookup from the root view find it.
        root.setTag(R.id.dataBinding, this);

        // Marks the binding pending so that hasPendingBindings is true until the first rebind.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
