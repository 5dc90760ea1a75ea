/*
 * Dispatches a click according to the constructor's type, casting target to the object that branch
 * needs. Whoever creates the listener must pair type and target correctly, or the click throws
 * ClassCastException. Type 0 serves ImageBannerAdapter items, and types 1 to 5 act on a chat
 * layout, a route, dialogs or a view's context. Any other type opens the country list for a
 * WallTabFragment.
 */
package app.media

import android.content.Intent
import android.view.View
import app.dialog.ConfirmDialog
import app.detail.presenter.DetailPresenter
import app.detail.presenter.RoomEventDispatcher
import app.dialog.ActionDialog
import app.dialog.EarthListDialog
import app.rank2.DismissListener
import router.Router
import app.ui.walltab.WallTabFragment
import app.videochat.VideoChatLayout
import com.google.android.datatransport.runtime.scheduling.jobscheduling.CountrySelectListener
import com.pelrito.meet.biz.strategy.StrategyManager

// Click handler shared by several views; type selects the action performed on target
class ActionClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val adapter = target as ImageBannerAdapter
                // ImageBannerAdapter sets each view's tag to its position in onBindView. A view
                // without an Int tag would fail this cast.
                val position = v?.tag as Int
                val listener = adapter.listener
                if (listener != null) {
                    // The adapter's listener must be a RoomEventDispatcher whose target is a
                    // DetailPresenter. The clicked index and the presenter's mediaList are handed
                    // to its detail view. When the listener is null, the click does nothing.
                    val detail = (listener as RoomEventDispatcher).target as DetailPresenter
                    detail.detailView!!.onMediaListLoaded(position, detail.mediaList!!)
                }
            }
            1 -> (target as VideoChatLayout).presenter.showInput()
            2 -> Router.getInstance().build("/user/blockedlist").navigation()
            3 -> (target as ConfirmDialog).dismiss()
            4 -> {
                // Opens the system wireless settings screen with the clicked view's own context.
                val intent = Intent("android.settings.WIRELESS_SETTINGS")
                (target as View).context.startActivity(intent)
            }
            5 -> (target as ActionDialog).dismiss()
            else -> {
                val fragment = target as WallTabFragment
                // Receives the country bar's on-screen x and y. Only y, at index 1, is passed on
                // to EarthListDialog.
                val itemView = IntArray(2)
                fragment.requireBinding().countryBar.getLocationOnScreen(itemView)
                val context = fragment.requireContext()

                val strategy = StrategyManager.getInstance().getStrategy()
                // Built-in country codes are used when the strategy asks for local tags
                val tagNames = if (strategy.useLocalWallTags) {
                    arrayListOf("CO", "MA", "BR", "VE", "VN", "UA", "PH", "IN", "TH", "PE", "EC", "TR", "AR", "AZ", "US", "RU", "ID")
                } else {
                    strategy.tagNames
                }
                val dialog = EarthListDialog(context, tagNames, fragment.requireActivity(), itemView[1], fragment.selectedIndex)
                dialog.itemListener = CountrySelectListener(fragment)
                dialog.show()
                // The arrow is reset while the list is open. DismissListener with type 1 is
                // registered after show, so it reacts when this dialog closes.
                fragment.requireBinding().arrowIcon.rotation = 0.0f
                dialog.setOnDismissListener(DismissListener(fragment, 1))
            }
        }
    }
}
