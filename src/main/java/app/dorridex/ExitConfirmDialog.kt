/*
 * Shows a confirm dialog whose message can carry one highlighted phrase. The cancel button only
 * dismisses, while the confirm button runs the callback and then dismisses. Both buttons get
 * rounded backgrounds built in code.
 */
package app.dorridex

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.lorsavio.meet.R
import com.pelrito.meet.widget.DrawableUtils
import app.common.DisplayUtils
import java.util.Arrays

class ExitConfirmDialog(
    context: Context,
    val content: String,
    val highlight: String?,
    val onConfirm: () -> Unit
) : Dialog(context, R.style.RBDS) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_gift_call_exit)
        val btnCancel = findViewById<TextView>(io.rong.imkit.R.id.btn_cancel)
        btnCancel.setOnClickListener {
            dismiss()
        }
        // All eight entries of the radii array get the same dp-converted value.
        btnCancel.setBackground(
            DrawableUtils.createRoundRectDrawable(
                Color.parseColor("#47FFFFFF"),
                FloatArray(8).also { Arrays.fill(it, DisplayUtils.dpToPx(100)) }
            )
        )

        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)
        btnConfirm.setOnClickListener {
            onConfirm()
            dismiss()
        }
        btnConfirm.setBackground(
            DrawableUtils.createRoundRectDrawable(
                Color.parseColor("#FFFF971E"),
                FloatArray(8).also { Arrays.fill(it, DisplayUtils.dpToPx(100)) }
            )
        )

        val contentTv = findViewById<TextView>(io.rong.imkit.R.id.tv_content)
        // Only the first occurrence is colored. An empty or null highlight, or one not found in
        // content, leaves the text plain. For content "Leave now?" with highlight "now", start is
        // 6 and the span covers 6 to 9.
        val start = if (!highlight.isNullOrEmpty()) content.indexOf(highlight) else -1
        if (start >= 0) {
            val spannable = SpannableString(content)
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFFFF100")),
                start,
                start + highlight!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            contentTv.text = spannable
        } else {
            contentTv.text = content
        }
    }
}
