package app.melritia

import android.view.View
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.DecoratorItem
import java.io.Serializable
import app.json.GsonHolder
import com.google.gson.JsonSyntaxException
import app.medals.MedalsDialog
import app.talromex.state.OnCallChatFragment
import app.meltaren.RechargePopup

/**
 * kind 0 opens the medals dialog from a decorator list; any other kind opens the recharge popup
 * for an on-call robot.
 */
class RouteClickListener(val kind: Int, val target: Any, val payload: Serializable) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val listener = target as MelriTiaDialog
                MedalsDialog(listener.context, listener.user?.userType, payload as List<DecoratorItem>).show()
            }
            else -> {
                val fragment = target as OnCallChatFragment
                val userInfoJson = payload as kotlin.jvm.internal.Ref.ObjectRef<*>
                val activity = fragment.hostActivity()
                // The payload element is parsed as UserInfo JSON and its userId is prefixed with
                // "robot:" as the recharge source tag; JSON that does not parse gives a null userId.
                val userInfo = try {
                    GsonHolder.noEscapeGson.fromJson(userInfoJson.element as String?, UserInfo::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                RechargePopup.showPopup(activity, "oncall_robot", "robot:" + userInfo?.userId, false)
            }
        }
    }

}
