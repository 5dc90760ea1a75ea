/*
 * Builds an explicit intent for HtmlWebViewActivity that carries "title" and "url" extras, then
 * starts it from the given context.
 */
package app.webdialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.pelrito.meet.biz.web.HtmlWebViewActivity

/**
 * Opens a web page in the app's web view screen; a missing address opens nothing.
 */
object WebLauncher {
    @JvmStatic
    fun open(context: Context?, title: String?, url: String?) {
        if (context == null || TextUtils.isEmpty(url)) return
        val intent = Intent(context, HtmlWebViewActivity::class.java)
        // A null title is sent as an empty string, so the title extra is always set.
        intent.putExtra("title", title ?: "")
        intent.putExtra("url", url)
        // A context that is not an Activity, such as the application context, has no task of its
        // own, so starting an activity from it needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
