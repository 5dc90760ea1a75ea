package app.chat2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.base.BaseFragment
import app.callrecord.CallRecordFragment
import app.callrecord.MissCallObserver
import app.databinding.TabPagerBinding
import app.fragment.FragmentTabAdapter
import app.message.MessageFragment
import com.lorsavio.meet.R
import strings.StringResources
import wall.TabAdapter

/**
 * The messages tab of the home screen: a tab strip over a pager holding the conversation list
 * (page 0) and the call records (page 1); tab 1 carries the missed call badge.
 */
class MessageTabFragment : BaseFragment() {

    var tabPagerBinding: TabPagerBinding? = null
    var tabAdapter: TabAdapter? = null
    val fragments = ArrayList<Fragment>()
    private val missCallListener = ValueChangeListener(this)

    override fun getPageName(): String = "FragmentMessageTab"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<TabPagerBinding>(inflater, R.layout._fragment_im, container, false)
        tabPagerBinding = binding
        fragments.clear()
        fragments.add(restored(binding.viewPager.id, 0) ?: MessageFragment())
        fragments.add(restored(binding.viewPager.id, 1) ?: CallRecordFragment())

        val missCount = MissCallObserver.InstanceHolder.INSTANCE.missCallCount
        val items = arrayListOf<Pair<String, Int?>>(
            Pair(StringResources.getString("lorsavio_tab_message"), null),
            Pair(StringResources.getString("lorsavio_tab_call"), if (missCount > 0) missCount else null)
        )
        val adapter = TabAdapter(requireContext(), items)
        adapter.onTabSelected = { binding.viewPager.currentItem = it }
        tabAdapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter

        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = FragmentTabAdapter(childFragmentManager, fragments)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (adapter.selectedIndex != position) {
                    adapter.selectedIndex = position
                    adapter.notifyDataSetChanged()
                }
            }
        })

        val observer = MissCallObserver.InstanceHolder.INSTANCE
        synchronized(observer.lock) {
            if (!observer.listeners.contains(missCallListener)) observer.listeners.add(missCallListener)
        }
        return binding.root
    }

    /** A page the FragmentManager restored keeps its state instead of a fresh one. */
    private fun restored(viewId: Int, index: Int): Fragment? =
        childFragmentManager.findFragmentByTag(FragmentTabAdapter.makeFragmentName(viewId, index))

    override fun onDestroy() {
        MissCallObserver.InstanceHolder.INSTANCE.removeListener(missCallListener)
        super.onDestroy()
    }
}
