/*
 * Fills the notice's title and HTML body at construction and ties the next start dialog to this
 * one's dismissal.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.NoticeDialogBinding
import app.task.dialog.TaskCallback
import com.lorsavio.meet.R
import com.pelrito.meet.biz.home.info.NoticeInfo
import strings.StringResources

/**
 * The home screen's start notice: its title over its HTML content, closed by "got it". Closing it
 * in any way hands on to the next start dialog ([callback]).
 */
class NoticeDialog(context: Context, val notice: NoticeInfo, val callback: TaskCallback) :
    Dialog(context, R.style.DS) {

    val binding: NoticeDialogBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout._dialog_notice_layout, null, false
    )

    init {
        setContentView(binding.root)
        binding.tvSubtitle.text = notice.title
        // No base URL is given, so relative links and images in the content have nothing to
        // resolve against.
        binding.webView.loadDataWithBaseURL(null, notice.content, "text/html", "UTF-8", null)
        binding.tvAction.text = StringResources.getString("got_it")
        binding.rlRoot.setOnClickListener { dismiss() }
        // Any dismissal, including a back-key cancel, runs next() once; setting another dismiss
        // listener later would replace this one.
        setOnDismissListener { callback.next() }
    }
}
