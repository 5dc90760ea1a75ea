/*
 * Outer pager with two pages, charm then rich, each inflated once into a ViewPagerBaseBinding
 * cached by category name and holding a day/week/month tab strip over an inner ViewPager. The
 * charm page's inner pager uses normalAdapter and the other page uses richAdapter; init builds
 * both, together with subscriptions to their selection subjects. selectTab and instantiateItem
 * both tell each inner adapter whether its outer page is the selected one, using selectedPosition
 * so that a page inflated later still gets the right flag. destroyItem detaches the view and
 * clears that category's subscriptions but keeps the cached binding.
 */
package app.rank2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import app.adapter.RankPagerAdapter
import app.common.LogBuffer
import app.databinding.ViewPagerBaseBinding
import strings.StringResources
import app.live.LiveRoomCallbacks
import disposables.DisposableContainer
import app.security.createHolder
import rank.RankTabAdapter
import com.pelrito.meet.biz.live.rank.LiveRankActivity
import guardian.ResponseConsumer

class RankCategoryPagerAdapter(
    var owner: LiveRoomCallbacks,
    val startPosition: Int
) : PagerAdapter() {
    /**
     * Index into categoryList of the selected outer page; instantiateItem reads it, and it starts
     * at 0.
     */
    var selectedPosition = 0
    val richSubject = createHolder<Boolean>()
    val normalDisposables = DisposableContainer()
    val richDisposables = DisposableContainer()
    /**
     * The order sets page positions (0 charm, 1 rich), and the entries double as bindingList keys.
     */
    val categoryList = arrayListOf<String>()
    /**
     * Cache so that a destroyed page is re-added with the same views and inner adapter state
     * instead of being reinflated.
     */
    val bindingList = HashMap<String, ViewPagerBaseBinding>()
    val normalAdapter: LiveRankPagerAdapter
    val richAdapter: RankPagerAdapter

    init {
        categoryList.add(LiveRankActivity.CategoryNames.charmCategory)
        categoryList.add(LiveRankActivity.CATEGORY_RICH_STRING)
        normalAdapter = LiveRankPagerAdapter(owner)
        normalDisposables.add(normalAdapter.selectionSubject.subscribe(ResponseConsumer(this, 2)))
        richAdapter = RankPagerAdapter(owner)
        richDisposables.add(richAdapter.selectSubject.subscribe(ResponseConsumer(this, 1)))
    }


    /**
     * Pages not yet inflated have no binding and are skipped here. Example: selectTab(1) calls
     * setParentSelected(false) on the charm page's adapter and onParentSelected(true) on the rich
     * one.
     */
    fun selectTab(position: Int) {
        // position must lie within categoryList, or get throws IndexOutOfBoundsException.
        LogBuffer.w("xyz first tab","categoryList[position]=${categoryList?.get(position)}onSelectPosition $position")
        selectedPosition = position
        for (index in 0 until categoryList.size) {
            val binding =
                bindingList.get(categoryList.get(index))
            if (index == position) {
                binding?.run {
                    if (this.viewPager?.adapter != null) {
                        if (this.viewPager?.adapter is LiveRankPagerAdapter) {
                            (this.viewPager?.adapter as LiveRankPagerAdapter).setParentSelected(true)
                        } else if (this.viewPager?.adapter is RankPagerAdapter) {
                            (this.viewPager?.adapter as RankPagerAdapter).onParentSelected(true)
                        }
                    }
                }
            } else {
                binding?.run {
                    if (this.viewPager?.adapter != null) {
                        (this.viewPager?.adapter as? LiveRankPagerAdapter)?.setParentSelected(false)
                        (this.viewPager?.adapter as? RankPagerAdapter)?.onParentSelected(false)
                    }
                }
            }
        }
    }


    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
        LogBuffer.w(
            "xyz first tab",
            "destory。。。。。。position$position,categoryList[position]=${categoryList?.get(position)}"
        )
        // Same name test as the adapter choice in instantiateItem: charm clears normalDisposables,
        // and anything else clears richDisposables.
        if (categoryList?.get(position) == LiveRankActivity.CategoryNames.charmCategory)
            normalDisposables.clear()
        else {
            richDisposables.clear()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        LogBuffer.w(
            "xyz first tab",
            "instantiateItem。。。。。。position$position，categoryList[position]=${categoryList?.get(position)}"
        )
        var binding = bindingList.get(categoryList.get(position))
        if (binding == null) {
            // attachToParent is false because addView below attaches the root.
            binding = ViewPagerBaseBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            ).also {
                bindingList[categoryList[position]] = it
                val names = arrayOf(
                    StringResources.getString("live_rank_day"),
                    StringResources.getString("live_rank_week"),
                    StringResources.getString("live_rank_month")
                )
                val adapter =
                    RankTabAdapter(
                        it.recyclerView.context,
                        ArrayList(names.asList())
                    )

                val layoutManager = LinearLayoutManager(it.recyclerView.context)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                it.recyclerView.layoutManager = layoutManager
                it.recyclerView.adapter = adapter
                adapter.listener = TabSelectListener(it)
                // The inner adapters are the shared instances from init, so each category page
                // reuses one adapter across all its tabs.
                it.viewPager.adapter =
                    if (categoryList?.get(position) == LiveRankActivity.CategoryNames.charmCategory) normalAdapter else richAdapter
                it.viewPager.addOnPageChangeListener(RankPageChangeListener(it))
                // Mirrors selectTab for the page being created, comparing its position against
                // selectedPosition.
                if (it.viewPager?.adapter != null) {
                    if (it.viewPager?.adapter is LiveRankPagerAdapter) {
                        (it.viewPager?.adapter as? LiveRankPagerAdapter)?.setParentSelected(
                            position == selectedPosition)
                    } else if (it.viewPager?.adapter is RankPagerAdapter) {
                        (it.viewPager?.adapter as? RankPagerAdapter)?.onParentSelected(position == selectedPosition)
                    }
                }
                // startPosition applies only on first inflation; a cached binding keeps whatever
                // inner page it last had.
                it.viewPager.currentItem = startPosition
            }
        }
        container.addView(binding?.root)
        // The root view is the page key, which isViewFromObject compares by equality.
        return binding?.root as Any
    }


    override fun getCount(): Int {
        return categoryList.size
    }

    override fun isViewFromObject(view: View, item: Any) = view == item
}
