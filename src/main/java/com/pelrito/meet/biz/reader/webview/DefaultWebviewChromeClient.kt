/*
 * Turns WebView chrome callbacks into DefaultWebview state. Progress is animated into
 * progressValue, titles and custom-view show/hide go to the view's subjects, and file choosing
 * waits for a runtime permission result. The progress bar is not driven by the real values: the
 * first callback animates 0 to 80 over 2000 ms, and the first 100 animates from the current value
 * to 100 over 500 ms. firstProgress and finishAnimated are never reset, so only the first load
 * through this client is animated.
 */
package com.pelrito.meet.biz.reader.webview

import android.Manifest
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Build
import android.os.Message
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.reader.mvp.ReaderActivity
import app.permission.PermissionRequester
import io.reactivex.observers.DisposableObserver
import strings.StringResources
import app.common.LogBuffer.Logger2
import app.common.ToastHelper

class DefaultWebviewChromeClient(@JvmField val webview: DefaultWebview) : WebChromeClient() {
    var firstProgress = true
    var progressAnimator: ValueAnimator? = null
    var finishAnimated = false

    /**
     * Cancels the running animator and removes its listeners first, so two animators never write
     * progressValue at once. For example, if progress sits at 60 when 100 arrives, it animates 60
     * to 100 in 500 ms.
     */
    fun animateProgress(from: Int, to: Int, duration: Long) {
        if (progressAnimator != null) {
            progressAnimator!!.cancel()
            progressAnimator!!.removeAllUpdateListeners()
        }
        progressAnimator = ValueAnimator.ofInt(from, to)
        // Each animation step is written to the web view's progress value.
        progressAnimator!!.addUpdateListener { webview.progressValue?.set(it.animatedValue as Int) }
        val interpolator = AccelerateDecelerateInterpolator()
        progressAnimator!!.setInterpolator(interpolator)
        progressAnimator!!.setDuration(duration)
        progressAnimator!!.start()
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // the debug message is only formatted, not emitted
        val args = arrayOf<Any>()
        if (Logger2.level <= 2 && args.isNotEmpty()) {
            String.format("create window.", *args)
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // The first callback starts the 0 to 80 animation whatever newProgress is, and later
        // values below 100 are ignored. If the first callback is already 100, the finish animation
        // waits for a later 100.
        if (firstProgress) {
            firstProgress = false
            animateProgress(0, 80, 2000)
        } else if (newProgress == 100 && !finishAnimated) {
            finishAnimated = true
            animateProgress(webview.progressValue!!.get(), 100, 500)
        }
        super.onProgressChanged(view, newProgress)
    }

    /**
     * Always returns true, which tells the WebView that this client will answer filePathCallback,
     * here with a result or with null.
     */
    override fun onShowFileChooser(
        view: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        val permissionList: Array<String>
        // API 33 (TIRAMISU) and up ask for the media read permissions; older versions ask for
        // external storage read and write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList = arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            permissionList = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        // The view's context must be a FragmentActivity, or this cast throws.
        PermissionRequester(webview.context as FragmentActivity).request(*permissionList)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : DisposableObserver<Boolean>() {
                override fun onComplete() {
                }

                override fun onNext(aBoolean: Boolean) {
                    if (aBoolean) {
                        // An earlier callback still waiting is answered with null before the new
                        // one replaces it.
                        val previousCallback = webview.fileChooserCallback
                        if (previousCallback != null) {
                            previousCallback.onReceiveValue(null)
                            webview.fileChooserCallback = null
                        }
                        webview.fileChooserCallback = filePathCallback
                        val intent = fileChooserParams.createIntent()
                        try {
                            // The context must be a HomeActivity or a ReaderActivity; any other
                            // type fails the cast. The activity receives the result under request
                            // code 1.
                            if (webview.context is HomeActivity) {
                                (webview.context as HomeActivity).startActivityForResult(intent, 1)
                            } else {
                                (webview.context as ReaderActivity).startActivityForResult(intent, 1)
                            }
                        } catch (e: ActivityNotFoundException) {
                            ToastHelper.show(StringResources.getString("cannot_open_file"))
                        }
                    } else {
                        // A denied permission answers the callback with null so the page's file
                        // input finishes.
                        filePathCallback.onReceiveValue(null)
                        ToastHelper.show(StringResources.getString("cannot_open_file"))
                    }
                }

                override fun onError(e: Throwable) {
                    filePathCallback.onReceiveValue(null)
                    ToastHelper.show(StringResources.getString("cannot_open_file"))
                }
            })

        return true
    }


    override fun onHideCustomView() {
        webview.customViewEvents.accept(DefaultWebview.CustomViewEvent(false, null))
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        // The URL is taken from the view, and the event uses kind 3 with isError false.
        val titleEvent = DefaultWebview.PageTitleEvent(view.url, false, 3)
        titleEvent.title = title
        webview.titleEvents.accept(titleEvent)
        super.onReceivedTitle(view, title)
    }

    /**
     * The callback is not kept; only the view is passed on in the event.
     */
    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        webview.customViewEvents
            .accept(DefaultWebview.CustomViewEvent(true, view))
    }
}
