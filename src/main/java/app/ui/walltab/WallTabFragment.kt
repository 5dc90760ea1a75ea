/*
 * Builds a wall of pages: a horizontal tab strip above a ViewPager of SingleWallFragment pages,
 * one page per non-blank title in titleList, each given a Tag made from parentTag's serverCategory
 * and that title. When no usable title exists, a single "All" page is built instead. parentTag and
 * titleList must be set before onCreateView runs. onSaveInstanceState stores both so a recreated
 * fragment rebuilds the same pages and reuses the children its FragmentManager restored.
 * TabClickListener and WallPageChangeListener receive this fragment, and logTabSwitch records the
 * current page and logs the switch.
 */
package app.ui.walltab

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.EventType
import app.base.BaseFragment
import app.common.DisplayUtils
import app.common.LogBuffer
import app.databinding.TabPagerBinding2
import app.fragment.FragmentTabAdapter
import app.imageload.DrawableHelper
import app.live.askgift.FadingEdgeDecoration
import app.media.ActionClickListener
import app.valneza.SingleWallFragment
import com.drake.channel.receiveEvent
import com.lorsavio.meet.R
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.biz.wall.singlewall.Tag
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.PopularEventLog
import com.pelrito.meet.widget.GridSpacingDecoration

class WallTabFragment : BaseFragment() {

    /**
     * Its serverCategory fills the first two Tag arguments of every page; when it is null they
     * become "".
     */
    var parentTag: Tag? = null
    var titleList: List<String>? = null

    /**
     * Parallel to fragments: titles[i] labels fragments[i], and both are rebuilt from scratch on
     * each onCreateView.
     */
    val titles = ArrayList<String>()
    val fragments = ArrayList<Fragment>()
    var selectedIndex = 0

    /** The views; only valid once onCreateView has run. */
    fun requireBinding(): TabPagerBinding2 = binding

    var tabAdapter: WallTabAdapter? = null
    var pagerAdapter: FragmentTabAdapter? = null
    var currentFragment: Fragment? = null
    var hidden = false

    /** Shown to the user inside its parent: added, visible and not hidden by the parent. */
    val isVisibleForParent: Boolean
        get() = isVisible && !hidden
    lateinit var binding: TabPagerBinding2

    override fun getPageName(): String {
        return "FragmentTabWall"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout params are not resolved against container.
        val view = inflater.inflate(R.layout._fragment_wall, null, false)
        binding = TabPagerBinding2.bind(view)
        LogBuffer.instance.logInfo("log2", "初始化主播墙数据中")

        // onCreateView can run again on the same instance, and without this clear every page would
        // be added a second time.
        fragments.clear()
        titles.clear()

        if (savedInstanceState != null) {
            LogBuffer.instance.logDebug("log2", "即将恢复主播墙数据")
            // Both keys are needed, but mTitleList is only written when titleList was non-null, so
            // in that case parentTag is not restored either.
            if (savedInstanceState.containsKey("mParentTag")
                && savedInstanceState.containsKey("mTitleList")
            ) {
                LogBuffer.instance.logDebug("log2", "读取主播墙数据中")
                parentTag = savedInstanceState.getParcelable("mParentTag")
                titleList = savedInstanceState.getStringArrayList("mTitleList")
            }
        }
        // For example, ["", ""] is all blank and yields one "All" page, while ["A", "", "B"] goes
        // to the other branch and yields pages A and B.
        if (titleList.isNullOrEmpty() || titleList?.all { TextUtils.isEmpty(it) } == true) {
            LogBuffer.instance.logWarning("log2", "没有获取到小分类标题")
            titles.add("All")
            val fragment = SingleWallFragment()
            val args = Bundle()
            args.putParcelable("tag", Tag(
                parentTag?.serverCategory?:"",
                parentTag?.serverCategory?:"",
                "All", "All"
            ))
            fragment.arguments = args
            fragments.add(fragment)
        } else {
            LogBuffer.instance.logInfo("log2", "小分类数量：${titleList?.size}")
            // Blank titles are skipped, so titles and fragments can be shorter than titleList.
            titleList?.forEach { title ->
                if (!TextUtils.isEmpty(title)) {
                    titles.add(title)
                    val fragment = SingleWallFragment()
                    val args = Bundle()
                    args.putParcelable(
                        "tag", Tag(
                            parentTag?.serverCategory?:"",
                            parentTag?.serverCategory?:"",
                            title, title
                        )
                    )
                    fragment.arguments = args
                    fragments.add(fragment)
                }
            }
        }
        LogBuffer.instance.logInfo("log2", "初始化主播墙页面中")
        val linearLayoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(context)
        linearLayoutManager.orientation =
            androidx.recyclerview.widget.RecyclerView.HORIZONTAL
        binding.list.layoutManager = linearLayoutManager
        tabAdapter = WallTabAdapter(requireContext(), titles)
        tabAdapter!!.listener = TabClickListener(this)
        binding.list.adapter = tabAdapter
        binding.list.addItemDecoration(
            GridSpacingDecoration(
                DisplayUtils.dp2px(10f).toInt(), orientation = 0
            )
        )
        // Decorations run in the order added: 10dp horizontal spacing first, then dividers, then
        // fading edges.
        binding.list.addItemDecoration(DividerDecoration())
        binding.list.addItemDecoration(FadingEdgeDecoration(0, DisplayUtils.dp2px(10f), false))
        if (StrategyManager.instance.getStrategy().isStrategyHideTab) {
            // INVISIBLE hides the strip but keeps its layout space, so the pager does not move up.
            binding.list.visibility = View.INVISIBLE
        } else {
            binding.list.visibility = View.VISIBLE
        }
        pagerAdapter = FragmentTabAdapter(childFragmentManager, fragments)
        // 复用FragmentManager已恢复的子Fragment
        if (savedInstanceState != null) {
            // The restored children were saved under makeFragmentName(pager id, index); swapping
            // them in keeps the restored pages instead of the fresh ones. A missing or
            // non-SingleWallFragment entry keeps the new instance.
            for ((index, _) in fragments.withIndex()) {
                childFragmentManager.findFragmentByTag(
                    FragmentTabAdapter.makeFragmentName(
                        binding.pager.id, index
                    )
                ).let {
                    if (it is SingleWallFragment) {
                        it
                    } else null
                }?.let {
                    fragments[index] = it
                }
            }
        }
        // A limit equal to the page count keeps every page alive while switching.
        binding.pager.offscreenPageLimit = fragments.size
        binding.pager.adapter = pagerAdapter
        binding.pager.addOnPageChangeListener(WallPageChangeListener(this))
        // It always opens on the first page, and the opening switch is logged like any other.
        val index = 0
        logTabSwitch(index)
        tabAdapter!!.selectedIndex = index
        binding.pager.currentItem = index

        binding.tabStrip.visibility = View.VISIBLE
        binding.tabStrip.background = DrawableHelper.createRoundedDrawable(
            requireContext(),
            requireContext().getColor(R.color.color_FFFFFF_16), 14
        )
        binding.tabStrip.setOnClickListener(ActionClickListener(this, 6))

        // Any channel event of type Any re-initialises the list info, listener and count display
        // of every page.
        receiveEvent<Any> {
            for (fragment in fragments) {
                if (fragment is SingleWallFragment) {
                    fragment.initWallListInfo()
                    fragment.initWallListener()
                    fragment.showSmallTitleTotalCount()
                }
            }
        }
        return binding.rootView
    }

    /**
     * index must be valid in both fragments and titles. currentFragment set here is the page that
     * onHiddenChanged forwards to.
     */
    fun logTabSwitch(
        index: Int
    ) {
        currentFragment = fragments[index]
        val popularEventLog = PopularEventLog(
            "h2_switch",
            titles[index]
        )
        popularEventLog.extData1 = parentTag?.serverCategory ?: ""
        LogServer.getInstance()
            .logByType(EventType.PopularLookForEvent, popularEventLog)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the current page is told about the hidden change; the other pages are not.
        currentFragment?.onHiddenChanged(hidden)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(
            "mParentTag", parentTag
        )
        // putStringArrayList takes an ArrayList, so the list is copied into one; a null list is
        // not saved at all.
        titleList?.let {
            titleList ->
            val flow = ArrayList<String>()
            flow.addAll(titleList)
            outState.putStringArrayList(
                "mTitleList", flow
            )
        }
    }

    companion object {
        const val ZERO = 0
    }
}
