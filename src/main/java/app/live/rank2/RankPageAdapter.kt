/*
 * Supplies a ViewPager with one page per rank category, creating each page's binding through the
 * subclass's initBinding only the first time its category is shown and caching it in bindingMap by
 * category name. instantiateItem and destroyItem add and remove that binding's root view, so a
 * page keeps its state after it leaves the pager.
 */
package app.live.rank2

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import app.common.LogBuffer
import app.live.LiveRoomCallbacks

abstract class RankPageAdapter<Binding : ViewDataBinding> (var host : LiveRoomCallbacks) : PagerAdapter() {
    val categoryList = ArrayList<String>()
    val bindingMap = HashMap<String,Binding>()


    /**
     * This order fixes the page positions: 0 is day, 1 is month, 2 is week.
     */
    init {
        categoryList.add("day")
        categoryList.add("month")
        categoryList.add("week")
    }

    // 创建 position 对应分页的 binding，由 instantiateItem 缓存到 bindingMap
    abstract fun initBinding(container: ViewGroup, position: Int): Binding

    final override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    final override fun getCount(): Int {
        return categoryList.size
    }

    override fun instantiateItem(container: ViewGroup,position: Int):Any {
        LogBuffer.global.logWarning("hwl spender ","instantiateItem categoryList[position],${categoryList[position]},binding${bindingMap[categoryList[position]]}")
        if(bindingMap[categoryList[position]]==null){
            bindingMap[categoryList[position]] = initBinding(container,position)
        }
        val binding = bindingMap[categoryList[position]]!!
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        LogBuffer.global.logWarning("hwl spender ","destroyItem categoryList[position],${categoryList[position]},binding${bindingMap[categoryList[position]]}")
        // Only the view is detached; its binding stays cached for reuse.
        container.removeView(`object` as View?)
    }
}
