/*
 * Binds a follow-list row built from several root views. The private constructor pulls four
 * widgets from the mapped array, clears their tags and requests a full rebind. setVariable accepts
 * nothing, so the only bound work is the reset in executeBindings, which puts the avatar, follow
 * button and name back to empty values. mDirtyFlags links invalidateAll, hasPendingBindings and
 * executeBindings and is only touched under the object's lock.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.pelrito.meet.biz.live.widget.FollowButton
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget
import app.image.setVisibleOrGone
import androidx.databinding.adapters.TextViewBindingAdapter

class FollowItemBinding : FollowUserBinding {
    var mDirtyFlags: Long = -1L

    /**
     * Four slots mapped without an id table; the private constructor reads slot 0 as the avatar
     * widget, slots 1 and 2 as the two texts and slot 3 as the follow button.
     */
    constructor(bindingComponent: DataBindingComponent?, @NonNull root: Array<View>) : this(bindingComponent, root, Bindings.map(bindingComponent, root, 4, null, null)) {}

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: Array<View>,
        bindings: Array<Any?>
    ) : super(bindingComponent, root[0], bindings[0] as MutilAvaterWidget?, bindings[3] as FollowButton?,
        bindings[1] as TextView?, bindings[2] as TextView?) {
        this.avatarWidget.tag = null
        this.followButton.tag = null
        this.nameText.tag = null
        this.infoText.tag = null
        // Ties this binding to the root views before the first rebind is requested.
        this.setRootTag(root)
        this.invalidateAll()

    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        // Mask 0x3 covers the 0x2 bit set by invalidateAll, so every full rebind clears the avatar
        // url and both user ids, unfollows and hides the follow button, and empties the name;
        // infoText is left as the layout set it.
        if (dirtyFlags and 0x3L != 0L) {
            with(avatarWidget) {
                avatarUrl = null
                userId = null
            }

            with(followButton) {
                setFollow(false)
                userId = null
            }
            this.followButton.setVisibleOrGone(false)
            TextViewBindingAdapter.setText(nameText, null)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun invalidateAll() {

        // 0x2 replaces any earlier bits, including the initial -1L.
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()

    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return (mDirtyFlags != 0L)
        }
    }



}
