/*
 * Adapter for the category tab row. It binds one title per string and highlights the item at
 * selectedPosition with a visible indicator and white text, dimming the rest. It does not track
 * taps itself: the owner sets selectedPosition and calls notifyDataSetChanged so every row
 * rebinds.
 */
package live.rank

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.image.setVisibleOrGone
import app.view.BaseListAdapter
import app.view.ItemViewHolder
import com.lorsavio.meet.R

class RankTabAdapter(context: Activity, onItemClickListener: LiveRankView.RankTabClickListener) :
    BaseListAdapter<String, RankTabAdapter.TabViewHolder>(context, onItemClickListener) {
    /**
     * Starts at 0, matching the leaderboard category, and is changed only from outside this class.
     */
    var selectedPosition = 0
    private val unselectedColor = Color.parseColor("#80FFFFFF")

    inner class TabViewHolder(view: View) : ItemViewHolder(view) {
        val titleView = itemView.findViewById<TextView>(R.id.tv_tab)
        val selectIndicator = itemView.findViewById<View>(R.id.v_select)
    }

    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.metulive_live_rank_tab_item
    }

    override fun createCustomViewHolder(
        viewType: Int,
        view: View,
        parent: ViewGroup
    ): ItemViewHolder {
        return TabViewHolder(view)
    }


    override fun bindItem(holder: ItemViewHolder?, position: Int) {
        val h = holder as TabViewHolder
        // A position with no item keeps whatever the holder showed before.
        val item = getItem(position) ?: return
        h.titleView.setText(item)
        if (position == selectedPosition) {
            h.selectIndicator.setVisibleOrGone(true)
            h.titleView.setTextColor(Color.WHITE)
        } else {
            h.selectIndicator.setVisibleOrGone(false)
            h.titleView.setTextColor(unselectedColor)
        }
    }
}
