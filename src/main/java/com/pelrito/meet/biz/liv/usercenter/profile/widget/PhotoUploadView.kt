/*
 * A FrameLayout cell for one photo slot that shows one of three upload states and drives the
 * upload of a picked image. Init inflates the action panel, wires its clicks and starts in the
 * upload_before state. showUploadState then switches the visible layout and loads a url into that
 * state's image. startUpload registers the slot with ProfileEditView, creates an ImageUploader for
 * a FragmentActivity context and requests a signature for a 120x120 file spec; activity results go
 * to that uploader with the same spec. notifyImageSet keeps the first non-empty url and type,
 * retries every second while uploadPosition is -1, and otherwise reports the slot to the listener.
 */
package com.pelrito.meet.biz.liv.usercenter.profile.widget

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity

import app.avatar.OssImageUrl
import ui.click.ClickDispatcher
import app.databinding.ActionPanelBinding
import dispatch.ViewHolderHost
import app.home.handlers.ActionClickListener
import app.home.handlers.ButtonClickListener
import holder.ListenerHolder
import app.imageload.DrawableHelper
import app.imageload.ImageRequestManager
import upload.ImageUploader
import app.common.ToastHelper
import app.profile.upload.PhotoListAdapter
import app.profile.upload.PhotoUploadListener as PhotoUploadHandler

import com.bumptech.glide.Glide

import com.lorsavio.meet.R
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditView
import com.pelrito.meet.biz.reader.jsapi.NetworkJSApiHandler

class PhotoUploadView : FrameLayout {
    /**
     * These three interfaces are empty, and the fields below that use them are cast to concrete
     * types where used: listener to the profile upload PhotoUploadListener and host to
     * ViewHolderHost.
     */
    interface PhotoUploadListener

    interface PhotoUploadHost

    interface PhotoUploadCallback

    @JvmField
    var binding: ActionPanelBinding? = null
    @JvmField
    var listener: PhotoUploadListener? = null

    @JvmField
    var host: PhotoUploadHost? = null
    @JvmField
    var callback: PhotoUploadCallback? = null

    @JvmField
    var uploader: ImageUploader? = null
    @JvmField
    var uploadTag: String? = null

    @JvmField
    var pendingItems: ArrayList<*>? = null
    @JvmField
    var visible = true
    @JvmField
    var showAddIcon = true
    @JvmField
    var uploading = false
    /**
     * Starts at 0, so notifyImageSet reports at once; a value of -1 makes it retry instead.
     */
    @JvmField
    var uploadPosition = 0

    /**
     * Holds the first non-empty values given to notifyImageSet; retryTask sends these stored
     * values again.
     */
    @JvmField
    var imageUrl: String? = ""
    @JvmField
    var fileType: String? = ""

    /**
     * Created on the first retry; a no-argument Handler binds to the calling thread's Looper, so
     * retries run on that thread.
     */
    @JvmField
    var retryHandler: Handler? = null
    @JvmField
    var retryTask = Runnable { notifyImageSet(imageUrl, fileType) }
    @JvmField
    var owner: PhotoUploadView = this


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    init {
        // Inflated without attaching, so the root can be added below at match-parent size after
        // setup.
        binding = ActionPanelBinding.inflate(LayoutInflater.from(context), this, false)

        binding!!.frameOne.setOnClickListener(ClickDispatcher(this, 1))

        binding!!.frameTwo.setOnClickListener(ActionClickListener(this, 2))

        binding!!.layoutTwo.setOnClickListener(ButtonClickListener(this, 2))

        binding!!.frameOne.setVisibility(View.VISIBLE)
        // The initial state shows frameOne and the before-upload layout, with rootLayout hidden.
        showUploadState("upload_before", null)
        binding!!.rootLayout.setVisibility(View.GONE)

        DrawableHelper.loadIntoView(binding!!.imageOne, "_btn_close.png")
        DrawableHelper.loadIntoView(binding!!.imageFour, "_ic_upload.png")
        DrawableHelper.loadIntoView(binding!!.imageTwo, "_icon_add_rectangle.png")

        val drawable = DrawableHelper.loadDrawable("_ic_coins.png")
        binding!!.textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        addView(binding!!.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun showUploadState(state: String, url: String?) {
        // Does nothing until the binding exists.
        if (binding == null) return

        // All three state layouts are hidden first, so at most one shows; an unknown state hides
        // all of them and loads no image.
        binding!!.frameTwo.setVisibility(View.GONE)
        binding!!.layoutThree.setVisibility(View.GONE)
        binding!!.layoutTwo.setVisibility(View.GONE)

        var imageView: AppCompatImageView? = null
        when (state) {
            "upload_success" -> {
                imageView = binding!!.imageThree
                binding!!.layoutTwo.setVisibility(View.VISIBLE)
            }

            "upload_before" -> {
                imageView = binding!!.imageTwo
                binding!!.frameTwo.setVisibility(View.VISIBLE)
            }

            "uploading" -> {
                imageView = binding!!.imageFive
                binding!!.layoutThree.setVisibility(View.VISIBLE)
            }

            else -> {}
        }

        // A null or empty url leaves the chosen image untouched.
        if (imageView != null && !TextUtils.isEmpty(url)) {
            // Remote urls go through OssImageUrl, local paths are loaded as they are
            (if (url!!.startsWith("http"))
                (Glide.with(this) as ImageRequestManager).load(if (TextUtils.isEmpty(url)) "" else OssImageUrl(url))
            else
                (Glide.with(this) as ImageRequestManager).load(url))
                .placeholder(R.color.color_RUsOjE)
                .error(R.color.color_RUsOjE)
                .into(imageView)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Without an uploader, because startUpload has not run or its context was not a
        // FragmentActivity, the result is dropped.
        uploader?.handleActivityResult(requestCode, data, imgNetRequestFile)
    }

    fun notifyImageSet(imageUrl: String?, fileType: String?) {
        // Only empty stored values are replaced, so the first ones win. For example, (a.jpg,
        // image) followed by (b.jpg, video) keeps a.jpg and image, though the listener still
        // receives this call's fileType argument.
        if (TextUtils.isEmpty(this.imageUrl)) {
            this.imageUrl = imageUrl
        }
        if (TextUtils.isEmpty(this.fileType)) {
            this.fileType = fileType
        }

        // No position assigned yet: try again a second later
        if (uploadPosition == -1) {
            // retryTask calls back with the stored values, so a retry is posted every second until
            // uploadPosition is no longer -1.
            if (retryHandler == null) retryHandler = Handler()
            retryHandler!!.postDelayed(retryTask, 1000)
            return
        }

        // With no listener the image is not reported, and a listener of another type throws on the
        // cast.
        if (listener != null) {
            (listener as PhotoUploadHandler).uploadPhoto(owner, fileType, uploadPosition)
        }
    }

    /**
     * Each read returns a new spec of 120 by 120 with id "file" and type 1; the same values go to
     * the signature request and to result handling.
     */
    private val imgNetRequestFile: NetworkJSApiHandler.NetRequestFile
        get() {
            val file = NetworkJSApiHandler.NetRequestFile()
            file.height = 120
            file.width = 120

            file.id = "file"
            file.type = 1
            return file
        }


    companion object {
        const val DEFAULT_STATE = 0


        @JvmStatic
        fun startUpload(view: PhotoUploadView) {
            // A null host skips registration with the profile view, but the upload still proceeds.
            val host = view.host
            if (host != null) {
                val owner: PhotoUploadView = view.owner
                val holder = (host as ViewHolderHost).holder as PhotoListAdapter.PhotoViewHolder

                // An untagged slot is not registered, and a tag that is set must be an Int or the
                // cast throws.
                val tag = owner.getTag()
                if (tag != null) {
                    tag as Int
                    val listener = holder.adapter.listener
                    if (listener != null) {
                        ((listener as ListenerHolder).target as ProfileEditView).photoUploadView = owner
                    }
                }
            }

            val file = view.imgNetRequestFile
            // Only a FragmentActivity context can upload; any other context shows a toast and
            // creates no uploader.
            if (view.getContext() !is FragmentActivity) {
                ToastHelper.Companion.show("Just FragmentActivity support upload oss file.")
            } else {
                // Each call replaces any earlier uploader with a new one whose callback wraps this
                // view.
                view.uploader = ImageUploader(view.getContext() as FragmentActivity)
                view.uploader!!.callback = PhotoUploadCallback(view)
                view.uploader!!.requestOssSignature(file)
            }
        }
    }
}
