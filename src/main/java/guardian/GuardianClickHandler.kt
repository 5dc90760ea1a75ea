/*
 * Dispatches clicks for the guardian entrance, video chat, user center, profile edit, two dialogs
 * and a live-room end screen, picking the branch by the action code and casting target to the type
 * that branch needs. Most branches dismiss, close or forward to another object. The guardian
 * entrance branch logs a client event and navigates to the guardians page, and the profile edit
 * branch builds and shows a date picker. Any code other than 0 to 6 treats target as an activity
 * and finishes it.
 */
package guardian

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.app.ComponentActivity
import app.analytics.EventType
import app.callback.LiveRoomEndView
import app.launcher.CallbackDispatcher
import app.live.dialog.DorriDexEvaluateDialog
import app.videochat.VideoChatLayout
import com.lorsavio.meet.R
import com.pelrito.meet.biz.detail.guardian.mvp.GuardianEntranceView
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditActivity
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditView
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.utils.logger.LogServer
import androidx.core.content.ContextCompat
import picker.PickerConfig
import pickerview.PickerView
import meltenix.PromotionDialog
import router.Router
import strings.StringResources
import usercenter.UserCenterLayout
import usercenter.UserCenterPresenter
import java.util.Calendar

class GuardianClickHandler(@JvmField val target: Any?, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val entranceView: GuardianEntranceView = target as GuardianEntranceView

                // The event carries the entrance's head URL as its second extra, replaced by an
                // empty string when null.
                val log = ClientEventLog()
                log.event = "guardian"
                log.extData = "click_entrance"
                log.extData2 = entranceView.headUrl ?: ""
                LogServer.instance.logByType(EventType.ClientEvent, log)

                // The keys contribution and user_id match what GuardianPresenter reads from its
                // intent at start-up, with the Guardians list passed as a Serializable.
                val bundle = Bundle()
                bundle.putSerializable("contribution", entranceView.guardians)
                bundle.putString("user_id", if ((!TextUtils.isEmpty(entranceView.headUrl))) entranceView.headUrl else "")
                Router.instance()
                Router.build("/user/guardians").with(bundle).navigation()
            }
            1 -> (target as VideoChatLayout).presenter.scrollMessages()
            2 -> {
                (target as UserCenterLayout).presenter!!
                UserCenterPresenter.openProfileEditor()
            }
            3 -> {
                val profileView: ProfileEditView = target as ProfileEditView
                // The keyboard is hidden before the picker opens. When the view has no presenter,
                // nothing further happens.
                profileView.hideKeyboard()

                val presenter = profileView.presenter
                if (presenter != null) {
                    val profileActivity: ProfileEditActivity = presenter.activity
                    // Submitting the picker reports to a CallbackDispatcher built on the presenter
                    // with code 1.
                    val submitListener = CallbackDispatcher(presenter, 1)
                    val config = PickerConfig(2)
                    config.context = profileActivity
                    config.listener = submitListener
                    // The first three visibility flags are true and the other three false. The
                    // picker starts from the current Calendar and is not cyclic.
                    config.visibleFlags = booleanArrayOf(true, true, true, false, false, false)
                    config.titleText = ""
                    config.cancelText = ""
                    config.submitText = ""
                    config.labelYear = ""
                    config.labelMonth = ""
                    config.labelDay = ""
                    config.calendar = Calendar.getInstance()
                    config.cyclic = false
                    config.centerLabel = true
                    config.textSize = 7
                    config.lineSpacing = 2.0f
                    config.dividerColor = presenter.activity.getColor(R.color.color_1A1A1A)
                    config.confirmLabel = StringResources.getString("confirm")
                    config.textColorCenter = ContextCompat.getColor(app.common.AppContextHolder.context, R.color.color_primary)
                    config.cancelLabel = StringResources.getString("cancel")
                    config.bgColor = presenter.activity.getColor(R.color.color_3C3C3C)
                    config.centerTextColor = presenter.activity.getColor(R.color.color_primary)
                    config.textColorOut = ContextCompat.getColor(app.common.AppContextHolder.context, R.color.white)
                    PickerView(config).show()
                }
            }
            4 -> {
                val dialog: DorriDexEvaluateDialog = target as DorriDexEvaluateDialog
                dialog.dismiss()
            }
            5 -> {
                val dialog: PromotionDialog = target as PromotionDialog
                dialog.cancel()
            }
            6 -> {
                val endView: LiveRoomEndView = target as LiveRoomEndView
                val listener = endView.clickListener
                // The end view's close callback runs only if a listener was set; otherwise the
                // click is ignored.
                if (listener != null) {
                    listener.onClose()
                }
            }
            else -> {
                (target as ComponentActivity).finish()
            }
        }
    }

}
