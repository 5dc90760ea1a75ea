/*
 * Binds a layout with a LinearLayout root holding a title ConstraintLayout, a back FrameLayout, a
 * title text and a WebView, all found by id and handed to WebPageBinding. Construction maps five
 * slots, tags the root and schedules a rebind. The dirty-flag methods only mark and clear pending
 * work and change no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;

public final class WebViewBinding3 extends WebPageBinding {

    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The four ids come from three different R classes. mapBindings compares ids by value, so
        // each one must equal the id on the matching view in this layout.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(io.rong.imkit.R.id.back, 2);
        sViewsWithIds.put(com.lorsavio.meet.R.id.title_tv, 3);
        sViewsWithIds.put(com.lorsavio.meet.R.id.webView, 4);
    }

    public WebViewBinding3(@NonNull View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private WebViewBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (FrameLayout) bindings[2],
                (ConstraintLayout) bindings[1],
                (AppCompatTextView) bindings[3],
                (WebView) bindings[4]);

        // Five slots: the LinearLayout root at 0 plus the four mapped views.
                // The back container in slot 2 is passed before the title in slot 1, to match the base
        // parameter order.

        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores the binding on the root under the dataBinding key, so DataBindingUtil.getBinding
        // can find it.
        view.setTag(com.lorsavio.meet.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object o) {
        // Returns true for any id yet stores nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind.
            this.mDirtyFlags = 0;
        }
    }
}
