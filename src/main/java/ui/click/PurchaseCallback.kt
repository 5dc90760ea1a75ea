/*
 * Marks the current banner photo as unlocked once a purchase completes: it clears the lock flag,
 * hides the overlay, refreshes the banner and adds the index to MediaUnlockHelper's pending list.
 */
package ui.click

import android.view.View
import app.databinding.BannerBinding4
import app.media.unlock.MediaUnlockHelper

class PurchaseCallback(
    private val mLocks:ArrayList<Boolean>,
    private val mBinding:BannerBinding4
):MediaUnlockHelper.OnUnlockListener {
    override fun onUnlockComplete() {
        // Uses the same index as ImageSelectClickListener, currentItem minus one, so item 2
        // unlocks entry 1.
        mLocks[mBinding.banner.currentItem - 1] = false
        mBinding.rootLayout.visibility = View.GONE
        mBinding.banner.adapter.notifyDataSetChanged()
        MediaUnlockHelper.Holder.instance.pendingList.add(mBinding.banner.currentItem - 1)
    }
}
