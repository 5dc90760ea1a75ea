/*
 * Observes reach info for the live room. The observer acts when a ReachInfo with a rank activity
 * list arrives and the owner fragment's binding has a banner view. It then tags the banner with
 * the info, shows it, loads its image with Glide, fills it with the rank list and fetches configs
 * for the info's configId.
 */
package app.live.room

import androidx.lifecycle.Observer
import app.image.setVisibleOrGone
import app.imageload.ImageRequestManager
import app.live.LiveApi
import com.bumptech.glide.Glide
import com.pelrito.meet.biz.live.ReachInfo

class ReachInfoObserver(
    private val owner: LiveRoomViewModel
) : Observer<Any?> {

    override fun onChanged(any: Any?) {
        // A null value, or one without rankActivityInfoList, changes nothing, so a banner shown
        // earlier stays visible.
        val obj = any as ReachInfo?
        val rankList = obj?.rankActivityInfoList

        if (obj != null && rankList != null) {
            val fragment = owner.fragment
            if (fragment != null) {
                val binding = fragment.binding
                if (binding != null) {
                    val banner = binding.bannerView
                    if (banner != null) {
                        // Reach info is valid, show banner.
                        banner.tag = obj
                        setVisibleOrGone(banner, true)

                        // Load the banner image.
                        val imageRequest = (Glide.with(banner) as ImageRequestManager).load(obj.imageUrl)
                        imageRequest.into(BannerImageTarget(banner))

                        // Start banner.
                        banner.setDatas(rankList)

                        LiveApi.fetchConfigs(longArrayOf(obj.configId))
                    }
                }
            }
        }
    }
}
