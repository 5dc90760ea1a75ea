/*
 * Popup action that removes every call record. The list empties at once, the repository is marked
 * dirty so the next resume reloads, and a CallbackAdapter task on the repository runs on the IO
 * scheduler without waiting for its result.
 */
package app.callrecord

import android.view.View
import android.widget.PopupWindow
import app.common.ToastHelper
import app.dispatch.CallbackAdapter
import plugins.RxCreator
import schedulers.IoScheduler
import observable.ObservableCreate
import strings.StringResources

class RemoveAllClickListener(private val fragment: CallRecordFragment, private val popupWindow: PopupWindow) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = this.fragment
        val popupWindow = this.popupWindow
        // With no adapter nothing happens, and the popup is not dismissed either.
        if (fragment.adapter != null) {
            fragment.adapter!!.records!!.clear()
            fragment.adapter!!.notifyDataSetChanged()
            CallRecordRepository.InstanceHolder.instance.dirty=true
            RxCreator.assemble(
                ObservableCreate(
                    CallbackAdapter(
                        CallRecordRepository.InstanceHolder.instance,
                        fragment.requireContext()
                    )
                )
            ).subscribeOn(IoScheduler.io).subscribe()
            ToastHelper.showToastEventually(StringResources.getString("remove_all_successful"))
            // After the clear this is always true, so the empty view appears before the popup
            // closes.
            if (fragment.adapter!!.records.size == 0) {
                fragment.setEmptyVisible(true)
            }
            popupWindow.dismiss()
        }
    }
}
