/*
 * Shows a web page in a bottom dialog two thirds of the screen tall, reading "url" and an optional
 * "title" from its arguments. onCreateView builds a DialogJsBridge, hands it the dialog, the
 * activity and the inflated page, and loads the URL. The back key walks the page history before
 * closing, and dismissal disposes the bridge's subscriptions.
 */
package app.webdialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.common.DisplayUtils
import app.databinding.WebPageBinding
import com.lorsavio.meet.R

/**
 * H5营收dialog活动弹窗
 */
public class HtmlWebViewDialogFragment : DialogFragment() {


    public var title: String? = null
    public lateinit var fileUrl: String

    public lateinit var holder: DialogJsBridge

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = requireArguments().getString("title")
        // The "url" argument is required; a missing one throws here.
        fileUrl = requireArguments().getString("url")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val dialog: Dialog =
            object : Dialog(requireContext(), R.style.HtmlWebViewPopup) {
                override fun onBackPressed() {

                    var handle = false
                    // Reads the bridge assigned in onCreateView. Only when the page has no history
                    // does the key fall through and cancel the dialog.
                    if (holder.binding.webView.canGoBack()) {
                        handle = true
                        holder.binding.webView.goBack()
                    }

                    if (handle) return
                    super.onBackPressed()
                }
            }
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // For a 2400 px tall display the height is 2400 * 2 / 3.0 = 1600 px.
            layoutParams.height = (DisplayUtils.getDisplayMetrics(requireContext()).heightPixels * 2 / 3.0F).toInt()
            window.attributes = layoutParams
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The lambda assigns the field, so the local and this.holder refer to the same bridge.
        val holder = DialogJsBridge().also { holder = it }
        val dialog = dialog!!
        val lifecycleOwner = viewLifecycleOwner

        val title: String = this.title ?: ""
        val fileUrl: String = this.fileUrl
        holder.dialog = dialog
        // Fails when the dialog's context does not lead to an activity, since the bridge needs one
        // for its UI calls.
        holder.activity = DisplayUtils.findActivity(dialog.context) ?: throw IllegalArgumentException("html dialog must show by activity")
        holder.binding = (WebPageBinding.inflate(LayoutInflater.from(dialog.context)))
        if (TextUtils.isEmpty(title)) {
            holder.binding.contentLayout.visibility = View.GONE
        } else {
            holder.binding.contentLayout.visibility = View.VISIBLE
            holder.binding.textView.text = title
        }
        holder.binding.frameRoot.setOnClickListener { dialog.cancel() }
        // Loads the URL as a non-members page; balance updates are tied to the view's lifecycle.
        holder.setupWebView(holder.binding.webView, fileUrl, false, lifecycleOwner)
        return this.holder.binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dialog is Dialog) {
            dialog.setOnCancelListener(null)
            dialog.setOnDismissListener(null)
        }
        // holder is only set once onCreateView has run, so this check avoids an uninitialized
        // access before disposing.
        if (::holder.isInitialized) {
            holder.disposables.dispose()
        }
    }


}
