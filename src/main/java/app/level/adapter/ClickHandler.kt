/*
 * Routes clicks from several screens through one listener: the flag chosen at construction selects
 * a branch, and that branch casts target to the type it expects. Flags 0 to 4 have their own
 * branches and any other value falls to the dialog branch, so a target of the wrong type for its
 * flag fails with a ClassCastException when clicked.
 */
package app.level.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.common.AppContextHolder
import com.pelrito.meet.biz.level.LevelAcitivty
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditView
import com.pelrito.meet.biz.live.rank.opt.LiveRankOptActivity
import app.live.dialog.DorriDexEvaluateDialog
import app.oncall.OnCallViewImpl
import usercenter.UserCenterLayout
import app.video.CallCardView

class ClickHandler(@JvmField val target: Any?, @JvmField val flag: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (flag) {
            0 -> {
                val b = target as LevelAcitivty
                b.finish()
            }
            1 -> {
                val b = target as OnCallViewImpl
                // The hang-up button: the reject path (the call is recorded as rejected, then hung up).
                b.presenter.onPickupRequested()
            }
            2 -> {
                val context = (target as UserCenterLayout).context
                // Opens the rank screen with category and period 1
                val number: Number? = 1
                val intent = Intent(context, LiveRankOptActivity::class.java)
                // number is always 1, so both checks pass and category and period are each sent as
                // 1.
                if (number != null) {
                    intent.putExtra("category", number.toInt())
                }
                if (number != null) {
                    intent.putExtra("period", number.toInt())
                }
                context.startActivity(intent)
            }
            3 -> {
                val b = target as ProfileEditView
                // The field is made focusable before requestFocus, because focus cannot move to a
                // view that refuses it.
                b.binding.inputField.isFocusable = true
                b.binding.inputField.isFocusableInTouchMode = true
                b.binding.inputField.requestFocus()
                val imm = AppContextHolder.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Flag 1 equals InputMethodManager.SHOW_IMPLICIT.
                imm.showSoftInput(b.binding.inputField, 1)
            }
            4 -> {
                val b = target as CallCardView
                // The presenter must be set; a null presenter throws a NullPointerException on
                // click.
                b.presenter!!.playVideo()
            }
            else -> {
                val b = target as DorriDexEvaluateDialog
                // Reports 0 to onEvaluate before the dialog is dismissed.
                b.onEvaluate.invoke(0)
                b.dismiss()
            }
        }
    }
}
