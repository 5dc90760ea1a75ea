/*
 * Builds the showcase wall screen: a horizontal title strip above a ViewPager that holds one
 * WallTabFragment per wall tag from the strategy. onCreateView inflates and checks the views, pads
 * for the status bar, creates or restores each tab page, wires the strip and pager together, and
 * decides whether the rank entry icon shows. Visibility changes are published on a shared subject
 * and may open a pending recharge promotion once.
 */
package wall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.databinding.ViewPagerHolder
import app.fragment.FragmentTabAdapter
import app.friends.GroupPlayClickListener
import app.actions.ActionConsumer
import app.live.recharge.PromotionDialog
import app.live.recharge.RechargeGoodsManager
import app.events.RegionChangeEvent
import app.ui.walltab.listenRegionUpdate
import app.ui.walltab.receiveRegionEvent
import app.ui.walltab.DividerDecoration
import app.ui.walltab.WallTabFragment
import app.common.LogBuffer
import app.account.AccountManager
import app.analytics.EventType
import com.drake.channel.ChannelScope
import com.lorsavio.meet.R
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.biz.wall.singlewall.Tag
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.PopularEventLog
import relay.BehaviorSubject
import app.base.BaseFragment
import kotlinx.coroutines.launch

class ShowcaseWallFragment : BaseFragment() {

    /**
     * The selected tab page; onHiddenChanged forwards only to this page.
     */
    var currentFragment: Fragment? = null
    var parentFragmentRef: ShowcaseWallFragment? = null
    var binding: ViewPagerHolder? = null
    /**
     * Replaced in onCreateView before the pager adapter is built on it, so pages added to this
     * same list later are seen by the adapter.
     */
    var tabFragments = arrayListOf<WallTabFragment>()

    /**
     * Does nothing before any page exists; otherwise index must be valid for both tabFragments and
     * titles, which are filled in parallel, and a switch event is logged with that tab's title.
     */
    fun selectTab(index: Int) {
        if (tabFragments.size == 0) {
            return
        }
        currentFragment = tabFragments[index]
        val title = titles!![index]
        LogServer.getInstance().logByType(EventType.PopularLookForEvent, PopularEventLog("h1_switch", title))
    }

    /**
     * Filled in the same loop and order as tabFragments, so index i names page i; the strip
     * adapter holds this same list.
     */
    var titles: ArrayList<String>? = null
   
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        parentFragmentRef = this
        val root = inflater.inflate(R.layout._fragment_videos, null, false)
        // Each required view is checked, and a missing one throws with its resource name.
        val imageView = root.findViewById<ImageView>(R.id.iv_rank)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_rank))
        val recyclerView = root.findViewById<RecyclerView>(R.id.rv_tab)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rv_tab))
        val viewPager = root.findViewById<ViewPager>(R.id.view_pager)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.view_pager))
        binding = ViewPagerHolder(root as LinearLayout, imageView, recyclerView, viewPager)
        val context = requireContext()
        // The platform's status bar height is looked up by resource name. If the identifier is not
        // found (0), getDimensionPixelSize throws Resources.NotFoundException.
        val statusBarNameId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = context.resources.getDimensionPixelSize(statusBarNameId)
        root.setPadding(0, statusBarHeight, 0, 0)
        titles = ArrayList()
        val badgeDrawable = BadgeDrawable(requireContext(), titles!!, 18, 20, ContextCompat.getColor(requireContext(), R.color.white))
        val linearLayoutManager = LinearLayoutManager(getContext())
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        binding!!.recyclerView.layoutManager = linearLayoutManager
        binding!!.recyclerView.adapter = badgeDrawable
        binding!!.recyclerView.addItemDecoration(DividerDecoration())
        badgeDrawable.listener = ActionConsumer(this, 6)
        tabFragments = ArrayList()
        // Gets a reference to tabFragments while it is still empty; the loop below fills it.
        val fragmentTabAdapter = FragmentTabAdapter(childFragmentManager, tabFragments)
        val broadcasterWallTagList = StrategyManager.getInstance().strategy.getWallTags()
        LogBuffer.getInstance().logInfo("log2", "大目录分类数量：" + broadcasterWallTagList.size)
        for (i in broadcasterWallTagList.indices) {
            titles!!.add(broadcasterWallTagList[i].showTagName)
            var fragment: WallTabFragment?
            if (savedInstanceState != null) {
                fragment = childFragmentManager.findFragmentByTag(
                    FragmentTabAdapter.makeFragmentName(
                        binding!!.viewPager.id,
                        i
                    )
                ) as? WallTabFragment
            } else {
                fragment = null
            }
            if (fragment == null) {
                fragment = WallTabFragment()
            }
            // Only the first tab is marked hidden and gets a region-change receiver, which is
            // cancelled when that tab fragment reaches ON_DESTROY.
            if (i == 0) {
                fragment!!.hidden = true
                val tabFragment = fragment
                val tags = arrayOf<String>()
                // Launch the event receiver in a scope that ends when the tab fragment is destroyed
                ChannelScope(tabFragment, Lifecycle.Event.ON_DESTROY).launch {
                    receiveRegionEvent(tags) { event -> tabFragment.listenRegionUpdate(event as RegionChangeEvent) }
                }
            }
            val tagName = broadcasterWallTagList[i].tagName
            // The tag name fills the first two fields, and the last two are empty strings.
            val tagListDTO = Tag(tagName, broadcasterWallTagList[i].tagName, "", "")
            val subTagList = broadcasterWallTagList[i].subTagList
            fragment!!.parentTag = tagListDTO
            fragment.titleList = subTagList
            tabFragments.add(fragment)
        }
        binding!!.viewPager.adapter = fragmentTabAdapter
        // The limit equals the tab count, so once created, every page stays alive while the user
        // swipes.
        binding!!.viewPager.offscreenPageLimit = tabFragments.size
        binding!!.viewPager.addOnPageChangeListener(TabPageChangeListener(this, badgeDrawable))
        // Selects the first tab in the logic, the strip and the pager. With no tags, selectTab
        // returns early, but the strip index and pager item are still set to 0.
        selectTab(0)
        badgeDrawable.selectedIndex = 0
        binding!!.viewPager.setCurrentItem(0)
        val strategyManager = StrategyManager.getInstance()
        val accountInfo = AccountManager.accountInfo
        // A missing account or missing userInfo counts as not type 2.
        val isAccountTypeTwo = accountInfo != null
                && accountInfo.userInfo?.userType == 2
        // Example: hasChannel false, enableGift true and userType 2 hides the icon; the same with
        // userType 1 shows it.
        if (strategyManager.strategy.hasChannel
            || (!isAccountTypeTwo && strategyManager.strategy.enableGift)
        ) {
            binding!!.imageView.setImageResource(R.drawable.ic_wall_rank_enter)
            binding!!.imageView.visibility = View.VISIBLE
            binding!!.imageView.setOnClickListener(GroupPlayClickListener(this, 4))
        } else {
            binding!!.imageView.visibility = View.GONE
        }
        return binding!!.root
    }
    

    companion object {
        /**
         * Shared across instances, starts as false, and always holds the latest visibility
         * reported below.
         */
        @JvmField
        val visibleSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        visibleSubject.accept(isVisibleToUser)

        // lastGoods is cleared after the dialog is shown, so the same goods are promoted only
        // once.
        if (isVisibleToUser && RechargeGoodsManager.lastGoods != null) {
            LogBuffer.getInstance().logInfo("log2", "show coinsGoods Promote")
            val context = requireContext()
            val goods = RechargeGoodsManager.lastGoods
            PromotionDialog(context, goods!!, null).showFor("auto_home")
            RechargeGoodsManager.lastGoods = null
        }
    }

    override fun getPageName() = "FragmentShowcaseWall"

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        currentFragment?.onHiddenChanged(hidden)

    }
    
}
