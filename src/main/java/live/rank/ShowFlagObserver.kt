/*
 * On a true value marks the current adapter as not loaded and empties it; false values change
 * nothing.
 */
package live.rank

import androidx.lifecycle.Observer

class ShowFlagObserver(
    private val owner: LiveRankView
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if (value) {
            owner.currentAdapter.notLoaded = true
            with(owner.currentAdapter) {
                items.clear()
                notifyDataSetChanged()
            }
        }
    }
}
