/*
 * Routes a click by kind and casts target and payload to the types that kind expects. Kind 0 opens
 * a DecoratorDialog for a MelriTiaDialog's user. Kind 1 passes a rank item to the adapter's click
 * callback. Any other kind shares invitation text through the system chooser and logs a share
 * event. If target or payload does not match the kind, the click throws ClassCastException.
 */
package app.melritia

import app.adapter.RankRichListAdapter
import app.analytics.EventType
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.pelrito.meet.biz.entity.UserInvitationData
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.LiveContributeRankData
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.ShareEventLog
import app.decorator.DecoratorDialog
import app.invite.InvitationShareDialog
import io.agora.rtc.R
import app.strings.StringsLoader

class DispatchClickListener(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {


    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val listener = target as MelriTiaDialog
                // user is asserted non-null, so a MelriTiaDialog without a user throws on this
                // click.
                DecoratorDialog(listener.context, payload as List<DecoratorItem>, listener.user!!).show()
            }
            1 -> {
                val adapter = target as RankRichListAdapter
                val item = payload as LiveContributeRankData
                // When the adapter has no itemClickListener, the click does nothing.
                adapter.itemClickListener?.invoke(item)
            }
            else -> {
                val dialog = target as InvitationShareDialog
                val data = payload as UserInvitationData
                // Unless a static invitation code exists and the share text is non-empty, nothing
                // happens: no dismissal, no share and no log.
                if (!TextUtils.isEmpty(InvitationShareDialog.invitationCode)) {
                    val shareContent = data.shareContent
                    if (!shareContent.isNullOrEmpty()) {
                        dialog.dismiss()
                        // Both placeholders are replaced; for example "Get {packageName}, code
                        // {invitationCode}" takes the app name and the stored code.
                        val shareRes = shareContent.replace("{packageName}", dialog.context.getString(R.string.app_name)).replace("{invitationCode}", InvitationShareDialog.invitationCode!!)
                        val context = dialog.context
                        // the primary table is used first, the fallback table fills in an empty title
                        val primaryStrings = StringsLoader.strings
                        // A missing key gives an empty title, which then tries the fallback table.
                        // If neither table has the key, the title stays empty, or null if a table
                        // maps it to null.
                        var title: String? = if (primaryStrings != null && primaryStrings.containsKey("share_now")) primaryStrings["share_now"] else ""

                        if (title.isNullOrEmpty()) {
                            val fallbackStrings = StringsLoader.fallbackStrings
                            if (fallbackStrings != null && fallbackStrings.containsKey("share_now")) {
                                title = fallbackStrings["share_now"]
                            }
                        }

                        // Exceptions from launching the chooser are caught, so the share event
                        // below is still logged.
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_SEND
                            intent.type = "text/plain"
                            intent.putExtra(Intent.EXTRA_SUBJECT, title)
                            intent.putExtra(Intent.EXTRA_TEXT, shareRes)
                            context.startActivity(Intent.createChooser(intent, title))
                        } catch (e: Exception) {

                        }
                        val event = ShareEventLog().also {
                            it.event = "share"
                            it.extData = dialog.extData
                        }
                        LogServer.instance.logByType(EventType.ShareEvent, event)
                    }
                }
            }
        }
    }
}
