package app.detail.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

/** Pager adapter that serves the fragments of [fragmentList] by position. */
class PageFragmentAdapter(val fragmentList: ArrayList<Fragment>, manager: FragmentManager) : FragmentPagerAdapter(manager) {
  /**
   * Throws if position is outside fragmentList; getCount keeps the pager within its size.
   */
  override fun getItem(position: Int): Fragment = fragmentList.get(position)
  /**
   * The pager reads its count from this list, so the list and the count must change together.
   */
  override fun getCount(): Int = fragmentList.size
}
