/*
 * Dispatches a click to one of three behaviours picked by the action given at construction, and
 * casts the untyped target to match. Action 0 hides the gift list of a VideoChatLayout. Action 1
 * builds a wheel-style list picker of language names for a SettingPage, wires a
 * NationSelectListener to receive the choice, and shows it. Any other value switches a
 * GiftSendManager to batch 4.
 */
package app.videochat

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import app.changeroom.GiftSendManager
import strings.StringResources
import app.imageload.LocaleStrings
import app.notdisturb.NationSelectListener
import app.notdisturb.SettingPage
import com.lorsavio.meet.R
import picker.PickerConfig
import pickerview.ListDialog

// Click listener shared by several screens; the action selects how the target handles the click.
class MultiClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // The target must be a VideoChatLayout here, or the cast throws.
            ACTION_DISMISS -> (target as VideoChatLayout).setGiftListVisible(View.GONE)
            ACTION_SHOW_LANG -> {
                val page = target as SettingPage
                // The language map's values are copied into one list, and that same list instance
                // is given to both the listener and the picker items.
                val list = ArrayList(LocaleStrings.getLanguageNames().values)
                val activity: Activity = page.activity
                val selectListener = NationSelectListener(page, list)
                // All config fields are assigned before the ListDialog is built from this config,
                // and the items are set before show is called.
                val config = PickerConfig(1)
                config.context = activity
                config.selectListener = selectListener
                // The picker is set not to cancel on outside touches and shows seven wheel rows at
                // once.
                config.outsideCancelable = false
                config.alphaGradient = true
                config.visibleItemCount = 7
                config.lineSpacing = 2.0f
                // Wheel, title and divider colours come from the page's activity, while confirm
                // and cancel text colours come from the application context holder.
                config.wheelBackgroundColor = page.activity.getColor(R.color.color_1A1A1A)
                config.confirmText = StringResources.getString("confirm")
                config.confirmTextColor = ContextCompat.getColor(app.common.AppContextHolder.context, R.color.color_primary)
                config.cancelText = StringResources.getString("cancel")
                config.titleBackgroundColor = page.activity.getColor(R.color.color_3C3C3C)
                config.dividerColor = page.activity.getColor(R.color.color_primary)
                config.cancelTextColor = ContextCompat.getColor(app.common.AppContextHolder.context, R.color.white)
                val picker = ListDialog<Any?>(config)
                picker.setItems(list)
                picker.show()
            }
            else -> {
                // Every action other than 0 or 1 lands here, so the target must be a
                // GiftSendManager.
                val manager = target as GiftSendManager
                // Logs the switch from the current gift's batch to batch 4, then selects batch 4.
                manager.logBatchSwitch(manager.giftItem, 4)
                manager.selectBatch(4)
            }
        }
    }

    companion object {
        private const val ACTION_DISMISS = 0
        private const val ACTION_SHOW_LANG = 1
    }
}
