/*
 * Serves one pager page per gift tab, each a four-column grid whose list adapter is created up
 * front in init. List adapters and inflated page bindings are both keyed by tab name, so each page
 * is inflated once and attached again when the pager asks for it.
 */
package app.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import app.databinding.ListBinding
import app.common.LogBuffer
import com.pelrito.meet.biz.live.GiftTab

class GiftPanelAdapter(gifts: ArrayList<GiftTab>?, listener: GiftListAdapter.GiftItemCallback) :
    PagerAdapter() {
    /**
     * All list adapters share the same item callback; two tabs with equal names leave only the
     * later adapter under that key.
     */
    @JvmField var pageAdapters: HashMap<String?, GiftListAdapter?> =
        HashMap<String?, GiftListAdapter?>()
    var pageBindings: HashMap<String?, ListBinding> =
        HashMap<String?, ListBinding>()
    @JvmField var tabs: ArrayList<GiftTab>? = null

    init {
        tabs = gifts

        // gifts must be non-null, or construction throws.
        for (tab in gifts!!) {
            val pageAdapter = GiftListAdapter()
            pageAdapter.listener = listener
            pageAdapter.giftTab = tab
            pageAdapters.put(tab.name, pageAdapter)
        }
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        LogBuffer.Holder.instance.logDebug("GiftPanelAdapter", "destroyItem=" + position)
        container.removeView(`object` as View?)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        LogBuffer.Holder.instance.logDebug("GiftPanelAdapter", "instantiateItem=" + position)
        // A binding cached under this tab's name is reused, so a destroyed page comes back with
        // the same views and list adapter instead of being inflated again.
        var pageBinding = pageBindings.get(tabs!!.get(position).name)
        if (pageBinding == null) {
            pageBinding = ListBinding.inflate(
                LayoutInflater.from(container.getContext()), container, false
            )

            if (position < tabs!!.size) {
                pageBindings.put(tabs!!.get(position).name, pageBinding)
            }

            pageBinding.recyclerView.setAdapter(pageAdapters.get(tabs!!.get(position).name))
            val gridLayoutManager = GridLayoutManager(container.getContext(), 4)
            // Recycling children on detach returns the grid's item views to the pool when the page
            // leaves the container.
            gridLayoutManager.setRecycleChildrenOnDetach(true)
            pageBinding.recyclerView.setLayoutManager(gridLayoutManager)
            // A zero change duration makes notifyItemChanged redraws, such as selection updates,
            // appear at once.
            pageBinding.recyclerView.getItemAnimator()!!.setChangeDuration(0)

            pageBinding.recyclerView.addOnScrollListener(GiftScrollListener())

        }
        container.addView(pageBinding!!.getRoot())
        return pageBinding.getRoot()
    }

    override fun getCount(): Int {
        return tabs!!.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page's root view itself, so identity comparison matches a
        // page to its view.
        return view === `object`
    }
}
