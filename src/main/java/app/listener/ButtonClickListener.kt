/*
 * Runs one of several unrelated actions on a view click, picked by the type number given at
 * construction, with target cast to the class that type works on. Type and target are fixed
 * together when the listener is built, so a type paired with the wrong target class only fails,
 * with a ClassCastException, when the view is clicked. Any type outside 0 to 4 falls to the else
 * branch and cancels target as a ReachDialog.
 */
package app.listener

import app.live.askgift.ChatMessageHolder
import android.view.View
import com.android.billingclient.api.g0_2
import app.evaluation2.RecommendClickRelay
import com.google.gson.JsonParser
import recommend.EvaluationTagAdapter
import reach.ReachDialog
import app.evaluation2.EvaluationPresenter2
import app.chat3.ConversationController
import app.common.JsonUtil

class ButtonClickListener(@JvmField val target: Any, @JvmField val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val dialog = target as MigrateUi.MigrateDialog
                // The migrate object goes through a JSON string and back so the call below gets a
                // Gson JsonObject; asJsonObject throws if the parsed value is not a JSON object.
                val element = JsonParser().parse(JsonUtil.toJson(dialog.migrate))
                val elementJson = element.asJsonObject
                g0_2.c(dialog.context, elementJson)
            }
            1 -> {
                val controller = target as ConversationController
                val `object` = controller.binding.toggleView.tag
                if (`object` != null) {
                    controller.popupHolder?.setSendEnabled(`object` as Boolean)
                }
            }
            2 -> {
                val panel = target as EvaluationTagAdapter
                // The clicked view's tag must hold the Int position; a missing or non-Int tag
                // fails the cast.
                val position = v.tag as Int
                val listener = panel.listener
                if (listener != null) {
                    // Assumes the panel listener is a RecommendClickRelay wrapping an
                    // EvaluationPresenter2; any other listener fails the cast.
                    val presenter = (listener as RecommendClickRelay).owner as EvaluationPresenter2
                    val recommendPanel = presenter.tagAdapter
                    // A position at or past itemCount passes null instead of indexing, e.g. with 3
                    // tags position 3 sends null to showSelectedTag.
                    val rec =
                        if (position >= recommendPanel.itemCount) null else recommendPanel.tags[position]
                    presenter.presenter.showSelectedTag(rec)
                }
            }
            3 -> {
                val presenter = target as EvaluationPresenter2
                presenter.presenter.hideLoading()
            }
            4 -> {
                val holder = target as ChatMessageHolder
                val callbacks = holder.callbacks
                callbacks?.onAvatarClick()
            }
            else -> {
                val dialog = target as ReachDialog
                dialog.cancel()
            }
        }
    }
}
