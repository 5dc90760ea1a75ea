package app.databinding

import android.view.View
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget
import app.imageload.DrawableHelper
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Binds a UserInfo to a name text and an age text, and loads a fixed drawable into the gender
 * image. setUserInfo stores the value and marks bit 0x1, and invalidateAll marks 0x2.
 * executeBindings reads and clears those bits under the lock to decide what to refresh.
 */
class UserInfoBinding : UserAvatarBinding {
    var mDirtyFlags: Long = -1L

    /**
     * Six slots mapped without an id table; the private constructor passes them to the superclass
     * in its parameter order, with slots 4 and 5 as image views and slots 1 to 3 as texts.
     */
    constructor(bindingComponent: DataBindingComponent?, @NonNull root: Array<View>) : this(
        bindingComponent, root,
        Bindings.map(bindingComponent, root, 6, null, null)
    ) {
    }

    private constructor(
        bindingComponent: DataBindingComponent?, @NonNull root: Array<View>,
        @NonNull bindings: Array<Any?>
    ) : super(
        bindingComponent, root[0],

        bindings[4] as AppCompatImageView,
        bindings[0] as MutilAvaterWidget,
        bindings[3] as TextView,
        bindings[1] as TextView,
        bindings[5] as AppCompatImageView,
        bindings[2] as TextView
    ) {
        ivAvatar.tag = null
        ivVip.tag = null
        regionText.tag = null
        tvAge.tag = null
        ivGender.tag = null
        tvName.tag = null

        setRootTag(root)
        invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) { return mDirtyFlags != 0L }
    }

    public override fun invalidateAll() {
        // 0x2 overwrites the initial -1L and drives both the text refresh and the drawable load.
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    override fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var nickname: String? = null
        var age: String? = null
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val userInfo: UserInfo? = this.userInfo
        // A null userInfo leaves both strings null, so the texts are cleared. Age goes through
        // toString, so age 25 becomes "25", and a null age stays null.
        if ((dirtyFlags and 0x3L) != 0L && userInfo != null) {
            nickname = userInfo.nickname
            age = userInfo.age?.toString()
        }
        if (dirtyFlags and 0x3L != 0L) {
            // Mask 0x3 runs it both on setUserInfo and on full invalidate.
            TextViewBindingAdapter.setText(tvName, nickname)
            TextViewBindingAdapter.setText(tvAge, age)
        }
        if (dirtyFlags and 0x2L != 0L) {
            // Runs only on a full invalidate; setUserInfo alone (0x1) does not reload this
            // drawable.
            DrawableHelper.loadIntoView(ivGender, "_report_btn.png")
        }
    }
}
