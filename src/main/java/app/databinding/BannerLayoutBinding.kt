/*
 * Binds a banner layout whose only bound value is a fixed height ratio. The public constructor
 * collects the layout's views into an array. The private one keeps the
 * RatioHeightConstraintLayout, clears its tag and marks everything dirty, and executeBindings then
 * applies the ratio. mDirtyFlags is the state shared by invalidateAll, hasPendingBindings and
 * executeBindings, and each of them reads or writes it under the object's own lock.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.annotation.NonNull
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.components.RatioHeightConstraintLayout
import com.youth.banner.Banner

class BannerLayoutBinding : BaseEmptyBinding {

    @NonNull
    val ratioLayout: RatioHeightConstraintLayout
    /**
     * Starts as -1L, with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll replaces it with 1L.
     */
    var mDirtyFlags: Long = -1L

    constructor(@NonNull view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, view,
        Bindings.map(bindingComponent, view, 2, null, sViewsWithIds)
    ) {
    }

    private constructor(
        bindingComponent: DataBindingComponent?,
        @NonNull view: View,
        @NonNull objects: Array<Any?>
    ) : super(bindingComponent, view) {
        // Slot 1 is the one sViewsWithIds assigns to R.id.banner; the banner is only cast here,
        // not kept in a field.
        val banner = objects[1] as Banner<*, *>?
        ratioLayout = (objects[0] as RatioHeightConstraintLayout).apply {
            this.tag = null
        }
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Accepts every variable id without storing anything, so no variable ever marks this
        // binding dirty.
        return true

    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // Snapshot and clear inside the lock, so an invalidateAll that lands after this point
            // sets a fresh bit and is picked up by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        run {
            if (dirtyFlags and 0x1L != 0L) {
                with(ratioLayout) {
                    // Bit 0x1 comes from invalidateAll (or the initial -1L), so the 0.3 ratio is
                    // reapplied on every full rebind.
                    heightRatio = 0.3f
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.banner, 1)
        }
    }

}
