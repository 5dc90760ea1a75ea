/*
 * Ends the adapter's load-more state with COMPLETE, then toasts the message, using an empty string
 * when it is null.
 */
package live.rank

import androidx.lifecycle.Observer
import app.common.ToastHelper
import app.view.LoadMoreAdapter

class ToastObserver(
    private val owner: LiveRankView
) : Observer<String?> {

    override fun onChanged(value: String?) {
        owner.currentAdapter.setStatus(LoadMoreAdapter.LoadStatus.COMPLETE)
        ToastHelper.show(value ?: "")
    }
}
