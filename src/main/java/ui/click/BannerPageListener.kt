/*
 * Shows or hides the lock overlay as the banner changes page: a locked page shows rootLayout with
 * its coin price in hintText, and an unlocked page hides it.
 */
package ui.click

import android.view.View
import app.databinding.BannerBinding4
import com.youth.banner.listener.OnPageChangeListener

class BannerPageListener(private val mLocks : ArrayList<Boolean>,private val mBinding:BannerBinding4,private val mCoins:ArrayList<Int>): OnPageChangeListener{
    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
    }

    override fun onPageSelected(position: Int) {
        // position indexes mLocks and mCoins directly, so both need an entry for every position
        // the banner reports.
        if (mLocks[position]) {
            mBinding.rootLayout.visibility = View.VISIBLE

            mBinding.hintText.text = mCoins[position].toString()
        } else {
            mBinding.rootLayout.visibility = View.GONE

        }
    }

    override fun onPageScrollStateChanged(p0: Int) {
    }
}
