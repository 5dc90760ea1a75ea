/*
 * Data binding for the gift panel item, built from an array of root views rather than one root.
 * mapBindings gets no id table and no includes, so only views carrying binding tags are collected
 * into the four slots. The usual cycle applies: invalidateAll sets a dirty bit and schedules a
 * rebind, and executeBindings takes and clears the flags, then writes empty values into the icon
 * and both texts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.image.ImageLoaderKt;

public final class ImageTextPairBindingImpl extends ImageTextPairBinding {
    public long mDirtyFlags;

    public ImageTextPairBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Passing null for both the include table and the id table means only tagged views fill
        // the four slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ImageTextPairBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slot 1 becomes leftIcon and slot 0 rightIcon, so the slot order differs from the field
        // order; any change to the layout's tags must keep this mapping.
        super(bindingComponent, root[0], (ImageView) bindings[1], (ImageView) bindings[0], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        // Clearing the four view tags after mapping leaves the views without binding markers.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.topText.setTag(null);
        this.bottomText.setTag(null);
        // Tags every view in the root array with this binding, since the layout has more than one
        // root.
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit value 2, which the mask 3 in executeBindings covers.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object value) {
        // Unlike the sibling bindings, this one reports false for every variable id, so setting a
        // variable is always reported as not handled.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under one lock means a change flagged after this
            // point triggers a later rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: after invalidateAll the flags are 2, and 2 & 3 is 2, so the branch runs; with
        // flags 0 it is skipped and the views are left alone.
        if ((dirtyFlags & 3) != 0) {
            // Every argument is null, zero or false because no variable feeds this layout;
            // rightIcon is never touched here.
            ImageLoaderKt.bindImageFromUrl(this.leftIcon, null, null, null, 0, null, false, null, null, null, null, null, 0.0f, 0.0f);
            TextViewBindingAdapter.setText(this.topText, null);
            TextViewBindingAdapter.setText(this.bottomText, null);
        }
    }
}
