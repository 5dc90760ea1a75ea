/*
 * Handles clicks for two unrelated views, chosen by type. Type 0 copies the uid from a
 * UserInfoExtra to the clipboard and shows a toast. Any other value forwards the click to
 * StrangerFoldConversationListAdapter.c. The target and payload are cast to the types that match
 * the chosen branch, so a mismatched pair throws ClassCastException on click.
 */
package app.melritia

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import com.pelrito.meet.biz.live.UserInfoExtra
import io.rong.imkit.model.UIConversation
import io.rong.imkit.widget.adapter.StrangerFoldConversationListAdapter

class ClickListener(val type: Int, val target: Any, val payload: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val holder = target as MelriTiaDialog
                val user = payload as UserInfoExtra
                val cmb = holder.context.getSystemService("clipboard") as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText("goldId", user.uid))
                app.common.ToastHelper.show(strings.StringResources.getString("copy_success"))
            }

            else -> {
                val adapter = target as StrangerFoldConversationListAdapter
                val data = payload as UIConversation
                StrangerFoldConversationListAdapter.c(adapter, data, v)
            }
        }
    }
}
