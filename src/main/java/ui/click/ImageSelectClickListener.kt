/*
 * Starts the purchase of the banner's current photo, passing its image id and coin price to
 * MediaUnlockHelper along with a PurchaseCallback that updates the same lock list and binding.
 */
package ui.click

import android.view.View
import app.databinding.BannerBinding4
import app.media.unlock.MediaUnlockHelper

class ImageSelectClickListener(private val mUserId:String?, private val mImageIds: ArrayList<String>, private val mBinding: BannerBinding4, private val mCoins:ArrayList<Int>,private val mLocks:ArrayList<Boolean>): View.OnClickListener {
    override fun onClick(view: View) {
        // currentItem minus one gives the list index: item 1 reads mImageIds[0] and mCoins[0]. A
        // null user id is passed as an empty string.
        MediaUnlockHelper.unlockMedia(mUserId ?: "", mImageIds[mBinding.banner.currentItem - 1], mCoins[mBinding.banner.currentItem - 1], "photo", PurchaseCallback(mLocks,mBinding))
    }


}
