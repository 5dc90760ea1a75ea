/*
 * Handles a response carrying TakeTreasureResp data for a TreasureChestView. A positive wait time
 * switches the chest into its countdown look and starts the countdown, while zero or less hides
 * it. A positive diamond reward then opens a cancelable dialog showing the amount, with the number
 * highlighted in the tip. The dialog has a button handled by ActionClickListener and a close icon
 * handled by TreasureDialogDismissListener. A failed request also hides the chest.
 */
package app.callback

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.common.LogBuffer
import app.dialog.ActionDialog
import app.home.handlers.ActionClickListener
import app.network2.BaseResponseHandler
import strings.StringResources
import notch.ScreenUtils2
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.TakeTreasureResp
import com.pelrito.meet.biz.live.widget.TreasureChestView
import com.pelrito.meet.network.BaseResponse

class TreasureChestCallback(val chestView: TreasureChestView) : BaseResponseHandler<BaseResponse<*>>() {
    override fun onResponse(result: BaseResponse<*>?) {
        super.onResponse(result)
        if (result != null) {
            // The cast assumes data is a TakeTreasureResp or null; any other type throws here.
            val data = result.data as TakeTreasureResp?
            if (data != null) {
                val view = chestView
                LogBuffer.Holder.instance.log("TreasureChestView", "nextWaitTime===" + data.nextWaitTime)
                val remaining = data.nextWaitTime
                // A null wait time leaves the chest view as it is; the reward is still handled
                // below.
                if (remaining != null) {
                    if (remaining.toLong() > 0) {
                        view.binding.badgeImage.visibility = View.INVISIBLE
                        view.binding.actionButton.visibility = View.VISIBLE
                        view.binding.avatarImage.visibility = View.VISIBLE
                        view.binding.countText.visibility = View.VISIBLE
                        view.binding.iconImage.setTextColor(Color.parseColor("#FFFFFFFF"))
                        view.binding.iconImage.setBackgroundResource(R.drawable.lorsavio_live_treasure_tip_bg)
                        // Any running scale animation is cancelled before the countdown starts; a
                        // null animation is skipped.
                        view.scaleAnimation?.cancel()
                        view.startCountdown(remaining.toLong())
                    } else {
                        // For example, nextWaitTime 0 hides the whole chest.
                        view.visibility = View.GONE
                    }
                }

                val rewardDiamonds = data.rewardDiamonds
                // A reward of zero, below zero or null opens no dialog.
                if (rewardDiamonds != null && rewardDiamonds.toLong() > 0) {
                    val amount = rewardDiamonds.toLong()
                    // The dialog width and height come from ScreenUtils2 and are passed to
                    // ActionDialog in that order.
                    val displayMetrics = ScreenUtils2.getDialogWidth()
                    val width = ScreenUtils2.getDialogHeight()
                    val dialogView = LayoutInflater.from(view.context)
                        .inflate(R.layout.lorsavio_live_treasure_get_dialogs, null)
                    val tvTip = dialogView.findViewById<TextView>(R.id.tv_tip)
                    val ivClose = dialogView.findViewById<View>(R.id.iv_close)
                    val tvDiamond = dialogView.findViewById<TextView>(R.id.tv_diamond)
                    tvDiamond.text = "+$amount "
                    val llBtn = dialogView.findViewById<View>(R.id.ll_btn)
                    val content = StringResources.getString("live_treasure_take_tip")
                    val tip = String.format(content, amount.toString())
                    val spannableBuilder = SpannableStringBuilder(tip)
                    try {
                        // indexOf finds the first occurrence of the amount's digits in the
                        // formatted tip; for example, if "50" starts at index 8, indices 8 to 10
                        // are colored. If the digits are absent, start is -1, setSpan throws, and
                        // the catch shows the plain tip.
                        val start = tip.indexOf(amount.toString())
                        spannableBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFF100")),
                            start,
                            start + amount.toString().length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tvTip.text = spannableBuilder
                    } catch (e: Exception) {
                        tvTip.text = tip
                    }
                    val tvSend = dialogView.findViewById<TextView>(R.id.tv_send)
                    tvSend.text = StringResources.getString("treasure_get_dialog_btn_send")
                    val dialog = ActionDialog(view.context, dialogView, displayMetrics, width, R.style.DS_T)
                    // Tapping outside or pressing back closes the dialog without the close icon's
                    // listener running.
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setCancelable(true)
                    dialog.show()
                    val clickListener = ActionClickListener(dialog, 6)
                    llBtn.setOnClickListener(clickListener)
                    ivClose.setOnClickListener(TreasureDialogDismissListener(view, dialog))
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // On failure the chest is hidden, after the base handler has run.
        chestView.visibility = View.GONE
    }
}
