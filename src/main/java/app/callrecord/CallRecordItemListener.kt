/*
 * Handles row events from CallRecordAdapter for CallRecordFragment. A tap opens the caller's
 * detail page, and a long press shows a popup with remove and remove-all actions. Both paths read
 * the fragment's adapter, which must already exist.
 */
package app.callrecord

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.click2.DetailRouter
import app.common.ToastHelper
import app.imageload.DrawableHelper
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.CallRecordInfo
import androidx.core.content.ContextCompat
import strings.StringResources

class CallRecordItemListener(private val fragment: CallRecordFragment) : CallRecordAdapter.CallRecordListener {

    override fun onRecordOpen(position: Int) {
        // An entry that is null or has an empty user id cannot be opened, so a failure toast is
        // shown instead.
        val record = this.fragment.adapter!!.records[position] as CallRecordInfo?
        if (record != null && !TextUtils.isEmpty(record.userId)) {
            DetailRouter.DetailNavigator.openDetail(record.userId)
        } else {
            ToastHelper.showToastEventually(StringResources.getString("open_failed"))
        }
    }

    override fun onRecordLongPress(view: View, position: Int, callRecordInfo: CallRecordInfo, rawX: Float, rawY: Float) {
        val fragment = this.fragment
        // The row view is passed only as the parent for layout params; false keeps the popup out
        // of the row.
        val popupView = LayoutInflater.from(fragment.context).inflate(R.layout._popup_call_record, view as ViewGroup, false)
        popupView.setBackground(
            DrawableHelper.createRoundedDrawable(
                fragment.context,
                ContextCompat.getColor(fragment.requireContext(), R.color.color_1A1A1A),
                5
            )
        )
        // -2 is wrap-content for both sizes, and true makes the popup focusable.
        val window = PopupWindow(popupView, -2, -2, true)
        window.setOutsideTouchable(false)
        window.animationStyle = R.style.PWAS
        // Gravity 0 places the popup's corner at the raw screen coordinates of the touch.
        window.showAtLocation(view, 0, rawX.toInt(), rawY.toInt())
        val tvRemove = popupView.findViewById<TextView>(R.id.tv_remove)
        val tvRemoveAll = popupView.findViewById<TextView>(R.id.tv_remove_all)
        // Both actions receive the window so they can dismiss it after acting; position is the
        // index captured when the row was bound.
        tvRemove.setOnClickListener(RemoveRecordClickListener(fragment, position, callRecordInfo, window))
        tvRemoveAll.setOnClickListener(RemoveAllClickListener(fragment, window))
    }
}
