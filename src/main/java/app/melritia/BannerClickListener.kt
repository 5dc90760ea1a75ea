/*
 * Opens a CharmingRankDialog for the user of a MelriTiaDialog on any banner click; the clicked
 * data and position are ignored.
 */
package app.melritia

import com.pelrito.meet.biz.entity.UserInfo
import com.youth.banner.listener.OnBannerListener
import app.decorator3.CharmingRankDialog

class BannerClickListener(val fragment: MelriTiaDialog) : OnBannerListener<Any> {
    override fun OnBannerClick(data: Any?, position: Int) {
        // If the dialog has no user, every UserInfo field is null and the dialog still opens.
        val dialog = CharmingRankDialog(fragment.context,
                UserInfo(
                        fragment.user?.userId,
                        fragment.user?.gender,
                        fragment.user?.age,
                        fragment.user?.userType,
                        fragment.user?.country,
                        fragment.user?.nickname,
                        fragment.user?.avatarUrl,
                        fragment.user?.avatarUrl,
                        fragment.user?.avatarThumbUrl,
                        fragment.user?.isFollow))
        dialog.show()
    }
}
