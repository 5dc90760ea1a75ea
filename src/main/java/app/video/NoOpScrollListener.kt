/*
 * Scroll listener whose state-change callback deliberately does nothing.
 */
package app.video

import androidx.recyclerview.widget.RecyclerView

class NoOpScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

    }
}
