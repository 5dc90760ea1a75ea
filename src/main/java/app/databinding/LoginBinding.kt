/*
 * Binds a login view model to a checkbox and a clickable container. The private constructor
 * creates a checked-change listener and a click callback, then requests a full rebind.
 * setViewModel stores the model, and executeBindings registers the model's loadingFlag as observed
 * field 0 and copies its value into the checkbox. When that field changes, onFieldChange marks bit
 * 0x1 so the next pass copies the new value. A container click goes to handleCallback, which
 * either logs in or sets loadingState. The bits are 0x1 for a flag change, 0x2 for a new model and
 * 0x4 for a full invalidate.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.NonNull
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import com.lorsavio.meet.R
import app.click.Callback
import app.click.CheckedChangeListener
import app.follow.LoginViewModel
import app.image.setDebouncedClickListener

class LoginBinding : CheckItemBinding, CheckedChangeListener.Host, Callback.CallbackListener {
    val checkChangeCallback: CheckedChangeListener
    val stateCallback: Callback
    var mDirtyFlags: Long = -1L

    /**
     * Six slots; slots 3 to 5 come from sViewsWithIds, while slots 0 to 2 have no id entry and are
     * read below as a RelativeLayout, a LinearLayout and the checkbox.
     */
    constructor(
        @NonNull view: View,
        bindingComponent: DataBindingComponent?
    ) : this(
        bindingComponent, view,
        Bindings.map(bindingComponent, view, 6, null, sViewsWithIds)
    ) {
    }

    private constructor(
        bindingComponent: DataBindingComponent?,
        @NonNull view: View,
        @NonNull objects: Array<Any?>
    ) : super(
        bindingComponent, view,
        objects[2] as AppCompatCheckBox?,
        objects[1] as LinearLayout?,
        objects[5] as AppCompatTextView?
    ) {
        val content = objects[3] as RelativeLayout?
        val fastLoginText = objects[4] as AppCompatTextView?
        checkBox.tag = null
        (objects[0] as RelativeLayout).tag = null
        container.tag = null
        view.setTag(R.id.dataBinding, this)
        checkChangeCallback = CheckedChangeListener(this)
        // Code 1 is the only code, so handleCallback ignores its argument.
        stateCallback = Callback(this, 1)
        invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) { return mDirtyFlags != 0L }
    }

    public override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    override fun setViewModel(login: LoginViewModel?) {
        mViewModel = login
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        notifyPropertyChanged(23)
        super.requestRebind()
    }

    override fun handleCallback(callbackArg: Int) {
        val viewModel: LoginViewModel? = mViewModel
        if (viewModel != null) {
            // The current flag decides the action: true calls login(), and false sets loadingState
            // to true. The !! throws if the flag holds null, and a null view model makes the click
            // do nothing.
            val checked: Boolean = viewModel.loadingFlag.get()!!
            if (checked) {
                viewModel.login()
            } else {
                viewModel.loadingState.setValue(true)
            }
        }

    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {

        // Only local field 0 is watched, which is the loadingFlag registered in executeBindings;
        // any other id returns false and schedules no rebind.
        return (localFieldId == 0
                && onChangeLoginLoadingFlag(obj as ObservableField<*>?, fieldId))
    }

    private fun onChangeLoginLoadingFlag(
        loginLoadingFlag: ObservableField<*>?,
        fieldId: Int
    ): Boolean {
        // fieldId 0 signals that the whole observable changed; any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return false
    }


    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var checked = false
        val viewModel: LoginViewModel? = mViewModel
        // Mask 0x7 matches any of the three bits. For example, setViewModel sets 0x2, and 0x2 and
        // 0x7 is nonzero, so the flag is re-registered and read again.
        if (dirtyFlags and 0x7L != 0L) {
            val loadingFlag = if (viewModel != null) {
                viewModel.loadingFlag
            } else {
                null
            }
            // Re-registering on each pass moves the observation to the current model's flag, or to
            // null when there is no model.
            updateRegistration(0, loadingFlag)
            var loginLoadingFlagGet: Boolean? = null
            if (loadingFlag != null) {
                loginLoadingFlagGet = loadingFlag.get()
            }
            if (loginLoadingFlagGet != null) {
                // checked stays false when there is no model or no flag, or when the flag holds
                // null.
                checked = loginLoadingFlagGet
            }
        }
        if (dirtyFlags and 0x7L != 0L) {
            // Writes only when the value differs, so an unchanged value makes no call on the
            // checkbox.
            if (checkBox.isChecked != checked) {
                checkBox.isChecked = checked
            }
        }
        if (dirtyFlags and 0x4L != 0L) {
            // Listeners are attached only on bit 0x4, that is, at construction and on any later
            // invalidateAll.
            checkBox.setOnCheckedChangeListener(checkChangeCallback)
            container.setDebouncedClickListener(stateCallback)
        }
    }


    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(com.facebook.R.id.content, 3)
            put(R.id.tv_fast_login, 4)
            put(R.id.tv_policy, 5)
        }


    }
}
