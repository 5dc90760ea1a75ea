package app.live.rank2

import androidx.viewpager.widget.ViewPager
import app.rank2.RankCategoryPagerAdapter
import com.pelrito.meet.biz.live.rank.LiveRankActivity

class RankPageChangeListener(val activity: LiveRankActivity) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) = Unit

    /**
     * Keeps the tab strip and the category adapter on the same index as the swiped page.
     */
    override fun onPageSelected(position: Int) {
        // 同步 tab 的选中位置; setting the same index again does not change the selected page.
        activity.binding.tabLayout.currentTab = position

        (activity.binding.rankPager.adapter as? RankCategoryPagerAdapter)?.selectTab(position)
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float,
        positionOffsetPixels: Int
    ) = Unit
}
