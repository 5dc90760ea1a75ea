/*
 * Concrete binding for a RelativeLayout root holding an image, a LinearLayout and a text view. The
 * public constructor has mapBindings collect five slots from the view tree. The private one casts
 * slots 2, 1 and 3 into ImageTextBinding2's parameters, clears the root's tag and registers itself
 * on the root. No data reaches the views, so dirtyFlags only records a pending rebind:
 * invalidateAll sets it to 1 and schedules one, and executeBindings sets it back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

public final class CountryPickerBinding extends ImageTextBinding2 {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0, the root, is not listed; it
     * comes from the root's binding tag, which the constructor clears afterwards.
     */
    public static final SparseIntArray               viewIdToIndex = new SparseIntArray ();
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex.put ( com.lorsavio.meet.R.id.ll , 1 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv_country_picker , 2 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.tv , 3 );
        viewIdToIndex.put ( com.lorsavio.meet.R.id.iv , 4 );
    }
    public CountryPickerBinding ( @NonNull View root , DataBindingComponent bindingComponent ) {
        this ( bindingComponent , root , mapBindings ( bindingComponent , root , 5 , null , viewIdToIndex ) );
    }
    private CountryPickerBinding ( DataBindingComponent bindingComponent , View root , Object[] bindings ) {
        super ( 
                bindingComponent , root , 
                ( AppCompatImageView ) bindings[ 2 ] , 
                ( LinearLayout ) bindings[ 1 ] , 
                ( AppCompatTextView ) bindings[ 3 ] 
        );
        ( ( RelativeLayout ) bindings[ 0 ] ). setTag ( null );

        // Storing the binding under the dataBinding id lets DataBindingUtil.getBinding(root)
        // return this instance later.
        root. setTag ( com.lorsavio.meet.R.id.dataBinding , this );
        invalidateAll ();
    }
    @Override
    public final void executeBindings () {
        // Only zeroes the flag, since no view here depends on a variable; hasPendingBindings turns
        // false after each pass.
        synchronized ( this ) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings () {
        synchronized ( this ) {
            if ( dirtyFlags != 0 ) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll () {
        synchronized ( this ) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules a later executeBindings rather than running it inline.
        requestRebind ();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the 0 local fields given to the base constructor: no observable
        // field is registered, so no field change can mark this binding dirty.
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true ;
    }
}
