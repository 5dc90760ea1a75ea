/*
 * Serves pages straight from the given list; only the current page is resumed, while the others
 * stay started.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** Pages through a fixed list of fragments, one per tab. */
open class FragmentTabAdapter(fm: FragmentManager, val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * For example, page 1 of the pager view with id 5 is tagged "android:switcher:5:1".
     */
    companion object {
        /** The tag under which the pager adds page [id] of the pager view [viewId]. */
        @JvmStatic
        fun makeFragmentName(viewId: Int, id: Int): String = "android:switcher:$viewId:$id"
    }
}
