/*
 * Binds a layout whose only data-driven view is the text view in slot 1, which gets a fixed
 * localized string. The constructor maps the views into a 17-slot array, hands slot 1 to the base
 * class, registers itself on the root and schedules a first pass. Dirty bits track pending work:
 * invalidateAll sets bit 0x4, executeBindings consumes it and writes the text, and
 * hasPendingBindings reports whether any bit is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringResources;

import com.lorsavio.meet.R;

public final class AvatarEffectsBinding extends TextBinding {
    // Views and variables this binding names but its base class holds under other names.
    public TextView mboundView1;

    /**
     * Maps layout view ids to slots in the array that mapBindings fills; slots 0 and 1 are not
     * listed because those views are reached by their binding tags, not by id.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        idToIndex.put(R.id.iv_title, 2);
        idToIndex.put(io.rong.imkit.R.id.tv_content, 3);
        idToIndex.put(R.id.layer_decorator, 4);
        idToIndex.put(R.id.layer_avatar_pendant, 5);
        idToIndex.put(R.id.iv_avatar_pendant, 6);
        idToIndex.put(R.id.tv_avatar_pendant, 7);
        idToIndex.put(R.id.tv_avatar_pendant_shelf_life, 8);
        idToIndex.put(R.id.layer_approach_effect, 9);
        idToIndex.put(R.id.iv_approach_effect, 10);
        idToIndex.put(R.id.tv_approach_effect, 11);
        idToIndex.put(R.id.tv_approach_effect_shelf_life, 12);
        idToIndex.put(R.id.layer_speech_bubble, 13);
        idToIndex.put(R.id.iv_speech_bubble, 14);
        idToIndex.put(R.id.tv_speech_bubble, 15);
        idToIndex.put(R.id.tv_speech_bubble_shelf_life, 16);
    }

    public AvatarEffectsBinding(@NonNull View root, DataBindingComponent component) {
        // 17 is the slot count, one more than the highest index, 16, in idToIndex.
        this(root, component, mapBindings(component, root, 17, null, idToIndex));
    }

    private AvatarEffectsBinding(View root, DataBindingComponent component, Object[] bindings) {
        super(component, root, (TextView) bindings[1]);
        this.mboundView1 = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1.setTag(null);
        // Registering under the dataBinding id lets the library find this binding again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, since 0x4 alone already covers all the work
            // executeBindings does.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are copied and cleared under the lock and bound outside it, so an invalidateAll
            // that lands mid-pass sets a fresh bit and triggers another pass instead of being
            // wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, StringResources.getString("watch_live"));
        }
    }

}
