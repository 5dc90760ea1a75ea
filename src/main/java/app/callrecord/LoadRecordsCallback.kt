/*
 * Receives the loaded list on the main thread, reverses its order in place, replaces the adapter
 * contents, refreshes the list and toggles the empty view; a result that arrives while the adapter
 * is null is dropped.
 */
package app.callrecord

import android.webkit.ValueCallback
import com.pelrito.meet.biz.entity.CallRecordInfo
import java.util.Collections

class LoadRecordsCallback(private val fragment: CallRecordFragment) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        val fragment = this.fragment
        val value = value as List<CallRecordInfo?>?
        if (fragment.adapter != null) {
            Collections.reverse(value)
            fragment.setEmptyVisible(value!!.size == 0)
            fragment.adapter!!.records.clear()
            fragment.adapter!!.records.addAll(value!!)
            fragment.adapter!!.notifyDataSetChanged()
        }
    }
}
