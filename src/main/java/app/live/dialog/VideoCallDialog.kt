/*
 * Shows an incoming video call prompt bound to a VideoCall, with pickup and hangup buttons that
 * each run their callback with the call and then dismiss. onCreate inflates a data-binding layout,
 * picks a gender icon and chooses a price tip. Accounts whose userType is 2 see a receive-side
 * tip, built from the free-match text or the broadcaster's unit price, and everyone else sees a
 * charge tip built from the call's unitPrice. Back and outside taps are disabled, so only the two
 * buttons close the dialog. showCentered sizes the window after showing it.
 */
package app.live.dialog

import app.account.AccountManager
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.lorsavio.meet.R
import com.pelrito.meet.biz.liv.model.VideoCall
import app.common.DisplayUtils
import app.databinding.VideoCallBinding
import io.rong.imkit.picture.tools.ScreenUtils
import app.listener.HtmlHelper

class VideoCallDialog(
    context: Context,
    val call: VideoCall,
    val onPickup: (call: VideoCall) -> Unit,
    val onHangup: (call: VideoCall) -> Unit
) : Dialog(context, R.style.RBDS) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: VideoCallBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.metulive_dialog_live_on_call, null, false, null
        )
        // Bound first, so layout expressions see the call before the listeners and tip text below
        // are set.
        binding.videoCall = call

        binding.btnPickup.setOnClickListener {
            onPickup(call)
            dismiss()
        }
        binding.btnHangup.setOnClickListener {
            onHangup(call)
            dismiss()
        }
        // Only gender 1 gets the male icon; any other value, including null, shows the female
        // icon.
        val genderIcon = if (call.gender == 1) {
            R.drawable.ic_live_male
        } else {
            R.drawable.ic_live_female
        }
        binding.iconView.setImageResource(genderIcon)
        binding.tvRechargePrice.apply {
            val info = AccountManager.accountInfo
            val gender = if (info != null) info.userInfo?.userType else null
            // accounts with gender value 2 see receive tips, all others see charge tips
            val isPayingFemale = info != null && gender != null && gender == 2
            if (isPayingFemale && AccountManager.accountInfo?.userInfo != null) {
                // Comparing with true treats a null isFree as not free.
                if (call.isFree == true) {
                    // The colour code is inserted by string concatenation, so a null code becomes
                    // the text "null" inside the markup.
                    val tips = context.resources.getString(R.string.random_match_tips)
                        .replace("{color}", "" + call.broadcasterCallDescColourCode)
                    // API 24 and later go through HtmlHelper; older devices use the
                    // single-argument Html.fromHtml.
                    text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        HtmlHelper.fromHtml(tips)
                    } else {
                        Html.fromHtml(tips)
                    }
                } else {
                    val unitPrice = call.broadcasterUnitPrice
                    // A null or negative broadcaster price sets no text, so the view keeps its
                    // layout default.
                    if (unitPrice != null && unitPrice.toInt() >= 0) {
                        var tips = context.resources.getString(R.string.unit_receive_tips)
                            .replace("{unitPrice}", "" + unitPrice)
                            .replace("{color}", "" + call.broadcasterCallDescColourCode)
                        text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            HtmlHelper.fromHtml(tips)
                        } else {
                            Html.fromHtml(tips)
                        }
                    }
                }
            } else {
                // A missing price defaults to -1 so the check below skips it; a price of 30 yields
                // the charge tip with 30 in place of {unitPrice}.
                val unitPrice = call.unitPrice ?: -1
                if (unitPrice >= 0) {
                    val tips = context.resources.getString(R.string.unit_charge_tips)
                        .replace("{unitPrice}", "" + unitPrice)
                        .replace("{color}", "" + call.broadcasterCallDescColourCode)
                    val content =
                            if (call.isFree == true && !TextUtils.isEmpty(call.uiTips)) call.uiTips!! else tips
                    text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        HtmlHelper.fromHtml(content)
                    } else {
                        Html.fromHtml(content)
                    }
                }
            }
        }
        DisplayUtils.loadSvga(
            binding.btnPickup,
            "lorsavio_live_private_call_pickup.svga",
            R.drawable.ic_live_call_pickup
        )

        // The content is set only after the binding has been filled, so the view is complete when
        // the dialog attaches it.
        setContentView(binding.root)
        // Both flags are needed, since outside taps and the back key are separate ways to cancel.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    fun showCentered(activity: FragmentActivity) {

        // show() runs onCreate first; the size below is applied after that. For example, a
        // 1080px-wide screen at density 3 gives a width of 1080 - 210 = 870px and a height of
        // 1080px.
        show()

        window?.attributes?.apply {
            width = ScreenUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(70).toInt()
            height = DisplayUtils.dpToPx(360).toInt()
            gravity = Gravity.CENTER
            // The changed attributes are assigned back so the window applies the new size and
            // gravity.
            window?.attributes = this
        }
    }
}
