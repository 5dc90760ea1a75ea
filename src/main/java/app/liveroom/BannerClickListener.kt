/*
 * Opens a web dialog when a banner is clicked. The page URL comes from the ReachInfo kept in the
 * banner view's tag. The dialog is stored as the presenter's rankFragment before it is shown.
 */
package app.liveroom

import android.os.Bundle
import app.common.DisplayUtils
import app.databinding.LiveRoomBaseBinding
import app.webdialog.HtmlWebViewDialogFragment
import com.pelrito.meet.biz.live.ReachInfo
import com.youth.banner.listener.OnBannerListener

class BannerClickListener(
    @JvmField val presenter: LiveRoomPresenter,
    @JvmField val binding: LiveRoomBaseBinding
) : OnBannerListener<Any?> {
    override fun OnBannerClick(data: Any?, position: Int) {
        val fragment = HtmlWebViewDialogFragment()
        val args = Bundle().apply {
            putString("title", "")
            val reachInfo = binding.bannerView.tag as? ReachInfo
            // If the tag is not a ReachInfo or has no pageUrl, the url argument is put as null.
            // The clicked data and position are never read.
            putString("url", reachInfo?.pageUrl?.let { DisplayUtils.buildPageUrl(it) })
        }
        fragment.arguments = args
        presenter.rankFragment = fragment
        DisplayUtils.showDialogFragment(fragment, presenter.activity.supportFragmentManager)
    }
}
