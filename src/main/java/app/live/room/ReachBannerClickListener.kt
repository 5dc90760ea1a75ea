/*
 * Handles live-room banner clicks. It opens an HtmlWebViewDialogFragment with an empty title and a
 * URL built from the ReachInfo kept in the banner's tag. It then stores the dialog in the owner's
 * roomStateHelper and shows it with the owner activity's fragment manager.
 */
package app.live.room

import app.common.DisplayUtils
import app.databinding.LiveRoomBinding
import app.webdialog.HtmlWebViewDialogFragment
import com.pelrito.meet.biz.live.ReachInfo
import com.youth.banner.listener.OnBannerListener

class ReachBannerClickListener(
    private val owner: LiveRoomViewModel,
    private val binding: LiveRoomBinding
) : OnBannerListener<Any?> {

    override fun OnBannerClick(data: Any?, position: Int) {
        val dialog = HtmlWebViewDialogFragment()
        val args = androidx.core.os.bundleOf("title" to "")
        val tag = binding.bannerView!!.tag
        // str stays null when the tag is not a ReachInfo or has no pageUrl, and that null is still
        // put into the arguments as the URL.
        var str: String? = null
        if (tag is ReachInfo) {
            val pageUrl = tag.pageUrl
            if (pageUrl != null) {
                str = DisplayUtils.buildWebUrl(pageUrl)
            }
        }
        args.putString("url", str)
        dialog.arguments = args
        owner.roomStateHelper = dialog
        // owner.activity is asserted non-null, so a click after the activity is cleared throws
        // NullPointerException.
        DisplayUtils.showDialog(dialog, owner.activity!!.supportFragmentManager)
    }
}
