/*
 * Ignores the emitted list itself and asks the current adapter to rebind every position from the
 * first to the last visible one.
 */
package live.rank

import androidx.lifecycle.Observer

class VisibleItemsObserver(
    private val owner: LiveRankView
) : Observer<List<*>?> {

    override fun onChanged(value: List<*>?) {
        val first = owner.layoutManager.findFirstVisibleItemPosition()
        val last = owner.layoutManager.findLastVisibleItemPosition()
        for (position in first..last) {
            owner.currentAdapter.notifyItemChanged(position)
        }
    }
}
