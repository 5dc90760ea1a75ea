/*
 * Exposes ViewDataBinding's protected mapBindings through public static map methods, so other code
 * can map a layout's views into an array without subclassing. The class is abstract and its only
 * constructor is private, so it is never instantiated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Opens ViewDataBinding's view mapping to the Kotlin bindings, which cannot call its protected
 * static methods from their constructor calls.
 */
public abstract class Bindings extends ViewDataBinding {
    /**
     * The constructor exists only because a subclass must call a ViewDataBinding constructor; the
     * cast picks the Object-taking overload.
     */
    private Bindings() {
        super((Object) null, null, 0);
    }

    public static Object[] map(DataBindingComponent component, View root, int count,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(component, root, count, includes, viewsWithIds);
    }

    public static Object[] map(DataBindingComponent component, View[] roots, int count,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(component, roots, count, includes, viewsWithIds);
    }
}
