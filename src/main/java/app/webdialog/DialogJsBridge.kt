/*
 * Bridge for pages shown in a dialog: the page's close call cancels the dialog instead of
 * finishing the activity.
 */
package app.webdialog

import android.app.Dialog
import android.webkit.JavascriptInterface

/**
 * 对话框上下文的JsBridge, 需要定制一些接口, 相对简单, 只处理了必要的接口
 */
public class DialogJsBridge : JsBridge() {

    lateinit var dialog: Dialog

    @JavascriptInterface
    override fun newTppClose() {
        dialog.cancel()
    }

}
