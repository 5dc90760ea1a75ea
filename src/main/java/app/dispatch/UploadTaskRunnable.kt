/*
 * Runs one deferred task chosen by kind, with a url string carried along. Kind 2 opens a picker
 * dialog listing a photo view's pending photos. Any kind not 0, 1 or 2 answers a web page's JS API
 * request with url. The secondary constructor builds the kind 1 form around a LoginButton. For
 * kind 2, the labels and the photos list share the same order, and both listeners receive that
 * same photos list.
 */
package app.dispatch

import app.json.GsonHolder
import picker.PickerConfig
import strings.StringResources
import com.facebook.login.widget.LoginButton
import com.lorsavio.meet.R
import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadCallback
import com.pelrito.meet.biz.reader.jsapi.NetworkJSApiHandler
import clicklisteners.PhotoSelectListener
import clicklisteners.PhotoUploadClickListener
import androidx.core.content.ContextCompat
import photo.PhotoItem
import pickerview.ListDialog
import java.util.ArrayList
import java.util.Collections

class UploadTaskRunnable(val target: Any, val url: String, val kind: Int) : Runnable {

    /**
     * Pairs the button with url as kind 1.
     */
    constructor(url: String, button: LoginButton) : this(button, url, 1)

    override fun run() {

        when (kind) {
            0 -> {
                this.target as EmptyTask
                Collections.emptyList<Any>()
                // Kind 0 always ends in a NullPointerException.
                throw NullPointerException()
            }
            // Kind 1 named the Facebook login button's private tool-tip step, which no public
            // member reaches; nothing in the app posts it.
            1 -> throw UnsupportedOperationException("LoginButton tool tip: " + (this.target as LoginButton))
            2 -> {
                val cb = this.target as PhotoUploadCallback
                val view = cb.photoView
                // The picker is shown only while an upload is in progress and a photo list
                // exists; otherwise nothing is displayed.
                if (view.uploading) {
                    val photos = view.pendingItems
                    if (photos != null) {
                        val labels = ArrayList<Any?>()
                        // Labels keep the order of photos, so dialog position n shows
                        // photos[n].label.
                        for (photo in photos as ArrayList<PhotoItem>) {
                            labels.add(photo.label)
                        }
                        val context = view.context
                        val selectListener = PhotoSelectListener(view, photos)
                        val config = PickerConfig(1)
                        config.context = context
                        config.selectListener = selectListener
                        config.cancelListener = PhotoUploadClickListener(0, view, photos)
                        // Both wheels are non-cyclic, so scrolling stops at the first and last
                        // photo. Seven rows show at once with double line spacing.
                        config.firstCyclic = false
                        config.secondCyclic = false
                        config.alphaGradient = true
                        config.visibleItemCount = 7
                        config.lineSpacingMultiplier = 2.0f
                        config.confirmText = StringResources.getString("confirm")
                        // Button and title colours are resolved from the application context in
                        // AppContextHolder, not from the view's context.
                        config.confirmTextColor = ContextCompat.getColor(app.common.AppContextHolder.context, R.color.color_primary)
                        config.cancelText = StringResources.getString("cancel")
                        config.cancelTextColor = ContextCompat.getColor(app.common.AppContextHolder.context, R.color.color_xuzFjY)
                        config.titleTextColor = ContextCompat.getColor(app.common.AppContextHolder.context, R.color.color_U6czjT)
                        // The dialog shows only the labels. Choices and cancels are handled by the
                        // listeners, which hold the photos list and the view.
                        val dialog = ListDialog<Any?>(config)
                        dialog.setItems(labels)
                        dialog.show()
                    }
                }
                val listener = cb.photoView.listener
            }
            else -> {
                val callback = this.target as NetworkJSApiHandler.RequestCallback
                val webView = callback.webview
                val events = callback.request.events
                // Sends url as the response payload to the page's onResponse function; a request
                // with no events has no function to call.
                events?.onResponse?.let {
                    // Gson turns url into a quoted JSON string, so an onResponse of handle and a
                    // url of ok run handle("ok"). Any quotes inside url come out escaped.
                    webView.evaluateJavascript("$it(${GsonHolder.gson.toJson(url)})", null)
                }
            }
        }
    }
}
