/*
 * Builds and shows a single-button message dialog from a TextPairBinding inside an ActionDialog.
 * It returns false without showing anything when there is no activity.
 */
package app.common

import android.app.Activity
import android.view.View
import app.databinding.TextPairBinding
import app.dialog.ActionDialog
import app.imageload.DrawableHelper
import app.rank2.RankClickHandler
import com.lorsavio.meet.R
import notch.ScreenUtils2

object DialogHelper {

    @JvmStatic
    fun showSingleButtonDialog(
        activity: Activity?,
        msg: String,
        listener: View.OnClickListener?
    ): Boolean {
        if (activity == null) {
            return false
        }
        // Both sizes come from the screen width and are passed to ActionDialog. For a width of
        // 1080, 1080 × 0.781 gives 843, and 843 × 0.916 gives 772 after truncation.
        val marginH = (ScreenUtils2.getScreenWidth() * 0.781).toInt()
        val marginV = (marginH * 0.916).toInt()

        val binding = TextPairBinding.inflate(activity.layoutInflater, null, false)

        val dialog = ActionDialog(
            activity,
            binding.container,
            marginH,
            marginV,
            R.style.DS
        )
        binding.container.setBackgroundDrawable(DrawableHelper.loadDrawable("_match_no_result_bg.png"))
        binding.contentText.text = msg
        // Clicks on titleText go through RankClickHandler, which gets the dialog and the caller's
        // listener, which may be null.
        binding.titleText.setOnClickListener(RankClickHandler(1, dialog, listener))
        // Back press and outside taps are turned off, so the titleText click handler is the only
        // action wired to the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return true
    }

}
