/*
 * Binds a layout made of a root RelativeLayout, six views found by id and two included layouts.
 * The base class's header and footer bindings are attached as contained bindings, so invalidation,
 * pending checks and execution of this binding all pass through to them. The class binds no
 * variables or views of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

public final class ToolbarFragmentBinding extends ContentFrameBinding {

    /**
     * Dirty bits: 0x1 and 0x2 come from the two contained bindings through onFieldChange, and 0x4
     * comes from invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_INDEXES;

    static {
        // There are nine slots in all. Row 0 means the includes sit directly under the root, and
        // their bindings land in slots 1 and 2.
        INCLUDES =new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.layouts[0] = new String[]{"_include_gift_ask", "_include_float_gift"};
        INCLUDES.indexes[0] = new int[]{1, 2,};
        INCLUDES.layoutIds[0] = new int[]{R.layout._include_gift_ask, R.layout._include_float_gift,};

        VIEW_INDEXES  =   new SparseIntArray();
        VIEW_INDEXES.put(R.id.toolbar_inner, 3);
        VIEW_INDEXES.put(R.id.back_btn, 4);
        VIEW_INDEXES.put(R.id.title_tv, 5);
        VIEW_INDEXES.put(R.id.more, 6);
        VIEW_INDEXES.put(R.id.iv_more, 7);
        VIEW_INDEXES.put(R.id.fragment_container, 8);
    }
    public ToolbarFragmentBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_INDEXES));
    }

    private ToolbarFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[4], (ButtonBarBinding) bindings[1], (AvatarImageBinding) bindings[2], (ImageView) bindings[7], (FrameLayout) bindings[6], (TextView) bindings[5]);

        ViewDataBinding _old_footer = this.footer;
        if (_old_footer != null) {
            // Registers this binding as the container of the included one, so the include's rebind
            // requests are routed through this binding.
            setContainedBinding(_old_footer);
        }

        ViewDataBinding _old_header = this.header;
        if (_old_header != null) {
            setContainedBinding(_old_header);
        }

        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Clears its own flags first, then runs both contained bindings so their views update in
        // the same pass.
        executeBindingsOn(header);
        executeBindingsOn(footer);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field 0 is the header include, field 1 the footer include
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Also reports pending work in either contained binding, not just this binding's own
        // flags.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidation cascades to both includes before the single rebind request.
        header.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as accepted without storing it.
        boolean variableSet = true;
        return variableSet;
    }
}
