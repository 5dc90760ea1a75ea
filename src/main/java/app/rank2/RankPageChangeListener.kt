/*
 * Page-change callback for the inner ViewPager of one category page. On selection it moves the tab
 * strip highlight to the same index and stores the index on the inner adapter. Only if that
 * category is the selected outer page and the page's list has no items does it ask the adapter to
 * load data. LiveRankPagerAdapter and RankPagerAdapter follow the same steps, each with its own
 * member names.
 */
package app.rank2

import androidx.viewpager.widget.ViewPager
import app.adapter.RankRichListAdapter
import app.adapter.RankPagerAdapter
import app.common.LogBuffer
import app.databinding.ViewPagerBaseBinding
import rank.RankTabAdapter
class RankPageChangeListener(val binding: ViewPagerBaseBinding) :
    ViewPager.OnPageChangeListener  {
    /**
     * Scroll callbacks are left empty; only selection matters.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        (binding.recyclerView?.adapter as RankTabAdapter).run {
            // Skips a full rebind when the highlight is already on this index.
            if (position >= 0 && selectedPosition != position) {
                selectedPosition = position
                notifyDataSetChanged()
            }
        }
        if (binding.viewPager?.adapter is LiveRankPagerAdapter) {
            (binding.viewPager?.adapter as LiveRankPagerAdapter).run {
                LogBuffer.w(
                    "xyz charm",
                    "isParentSelect=${isParentSelect},onSelectPosition$position bindingList[categoryList[position]]=${bindings[categoryList?.get(position)]}"
                )
                // Recorded before the parent check so the adapter knows its inner page even while
                // its outer page is hidden.
                selectPosition = position
                // return leaves onPageSelected entirely, so nothing loads for a hidden category.
                if (!isParentSelect) return
                val binding =
                    bindings.get(categoryList[position]) ?: return
                binding?.listView?.run {
                    if (adapter != null && adapter is RankListAdapter) {
                        LogBuffer.w(
                            "xyz charm",
                            "isParentSelect=${isParentSelect},onSelectPosition$position RankListAdapter.size=${(adapter as RankListAdapter).items.size},fetchData"
                        )
                        // Loading only on an empty list means swiping back to a filled page does
                        // not fetch again.
                        if ((adapter as RankListAdapter).items.isNullOrEmpty())
                            requestPage(position, 0)
                    }
                }

            }
        } else if (binding.viewPager?.adapter is RankPagerAdapter) {
            (binding.viewPager?.adapter as RankPagerAdapter).run {
                LogBuffer.w(
                    "xyz spender ",
                    "isParentSelect=${parentSelected},onSelectPosition$position,bindingList[categoryList[position]] =${bindingMap?.get(categoryList[position])}"
                )
                // Same order as the charm branch: the index is stored before the parentSelected
                // check.
                selectedPosition = position
                if (!parentSelected) return
                val binding =
                    bindingMap.get(categoryList[position]) ?: return
                binding?.run {
                    binding.rvRich?.run {
                        if (adapter != null && adapter is RankRichListAdapter) {
                            LogBuffer.w(
                                "xyz spender",
                                "isParentSelect=${parentSelected},onSelectPosition$position RankListAdapter.size=${(adapter as RankRichListAdapter).items.size}"
                            )

                            // Example: swiping to index 2 on the selected rich page, when its
                            // rvRich adapter has no items, calls loadRankPage(2, 0); if it has
                            // items, nothing is fetched.
                            if ((adapter as RankRichListAdapter).items.isNullOrEmpty())
                                loadRankPage(position, 0)
                        }
                    }
                }

            }
        }
    }
}
