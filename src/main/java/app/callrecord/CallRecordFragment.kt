/*
 * Screen that shows the call history list, built on BaseActivity2. onCreateView wires up the
 * empty-state view and a CallRecordAdapter. initData then loads records on the IO scheduler and
 * hands them, on the main thread, to LoadRecordsCallback, which fills the adapter. On resume, the
 * shared CallRecordRepository's dirty flag, which the remove listeners set, decides between a full
 * reload and a plain rebind, and any pending missed-call count is reset.
 */
package app.callrecord

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsPayload
import app.base.BaseActivity2
import app.imageload.DrawableHelper
import com.drake.channel.receiveEvent
import com.lorsavio.meet.R
import prefs.Prefs
import io.reactivex.android.schedulers.AndroidSchedulers
import plugins.RxCreator
import schedulers.IoScheduler
import observable.ObservableCreate
import strings.StringResources

class CallRecordFragment : BaseActivity2() {
    var recyclerView: RecyclerView? = null
    var adapter: CallRecordAdapter? = null
    var emptyView: View? = null

    /**
     * CallRecordSubscriber runs on the IO scheduler with the context and the callback, and
     * ObservableHandler delivers to that same callback on the main thread.
     */
    fun loadRecords() {
        val callback = LoadRecordsCallback(this)
        RxCreator.assemble(
            ObservableCreate(
                CallRecordSubscriber(
                    context, callback
                )
            )
        )
            .subscribeOn(IoScheduler.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ObservableHandler(callback, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        val layout = inflater.inflate(R.layout._fragment_callrecord, container, false)
        layout.findViewById<TextView>(io.rong.sight.R.id.rc_empty_tv)!!.text = StringResources.getString("call_record_empty")
        DrawableHelper.loadIntoView(layout.findViewById(R.id.iv_empty), "_ic_callrecord_empty.png")

                // The adapter must be attached before initData runs, because LoadRecordsCallback
                // drops results while fragment.adapter is null. Orientation 1 is vertical, not
                // reversed.
                recyclerView = layout.findViewById(R.id.recycler)
                emptyView = layout.findViewById(R.id.callrecord_empty)
                adapter = CallRecordAdapter(CallRecordItemListener(this))
                recyclerView!!.layoutManager = LinearLayoutManager(context, 1, false)
                recyclerView!!.adapter = adapter
        initData()
        return layout
    }

    override fun onResume() {
        super.onResume()
        val repository = CallRecordRepository.InstanceHolder.instance
        // When the remove listeners have marked the repository dirty, the list is reloaded and the
        // flag is cleared. Otherwise a rebind still refreshes the relative call times.
        if(repository.dirty){
            initData()
            repository.dirty=false
        }else{
            adapter?.notifyDataSetChanged()
        }
        val missCallObserver = MissCallObserver.InstanceHolder.INSTANCE
        val context = context
        // Clears the missed-call counter both in memory and in the "miss_call" preference, but
        // only when the counter is positive.
        if (missCallObserver.missCallCount > 0) {
            missCallObserver.missCallCount = 0
            Prefs.getPreferences(context, "SUGAR_DATA").edit().putInt("miss_call", 0).apply()
        }
    }

    override fun getStayEventKey(): String {
        return "call_record_stay"
    }

    override fun getPageName(): String {
        return "FragmentCallRecord"
    }

    /**
     * Does nothing before onCreateView has found the empty view.
     */
    fun setEmptyVisible(z: Boolean) {
        if (emptyView != null) {
            emptyView?.visibility = if (z) View.VISIBLE else View.GONE
        }
    }

    fun initData(){
        loadRecords()
        // Reload the list whenever such an event is posted, until the view is destroyed.
        receiveEvent<AnalyticsPayload> {
            loadRecords()
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
