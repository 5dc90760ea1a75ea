/*
 * Popup action that removes one call record. The entry at the long-pressed position leaves the
 * adapter list, and the repository is marked dirty. Then a CallRecordInsertTask holding the
 * context and the record runs on the IO scheduler without waiting for its result.
 */
package app.callrecord

import android.view.View
import android.widget.PopupWindow
import com.pelrito.meet.biz.entity.CallRecordInfo
import app.common.ToastHelper
import plugins.RxCreator
import schedulers.IoScheduler
import observable.ObservableCreate
import strings.StringResources

class RemoveRecordClickListener(private val fragment: CallRecordFragment, private val position: Int, private val callRecordInfo: CallRecordInfo, private val popupWindow: PopupWindow) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = this.fragment
        val position = this.position
        val callRecordInfo = this.callRecordInfo
        val popupWindow = this.popupWindow
        if (fragment.adapter != null) {

            // The list must still hold this captured index, or removeAt throws.
            fragment.adapter!!.records.removeAt(position)
            fragment.adapter!!.notifyDataSetChanged()
            CallRecordRepository.InstanceHolder.instance.dirty=true
            RxCreator.assemble(ObservableCreate(CallRecordInsertTask(fragment.requireContext(), callRecordInfo))).subscribeOn(IoScheduler.io)
                .subscribe()
            ToastHelper.showToastEventually(StringResources.getString("remove_successful"))
            // Shows the empty view when the last entry has been removed; with no adapter, nothing
            // in this method runs.
            if (fragment.adapter!!.records.size == 0) {
                fragment.setEmptyVisible(true)
            }
            popupWindow.dismiss()
        }
    }
}
