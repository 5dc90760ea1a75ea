/*
 * Shows a video upload slot that switches between three visual states and starts an OSS upload
 * when its add area is tapped. startUpload builds an ImageUploader tied to the hosting
 * FragmentActivity, attaches a VideoUploadCallback and requests a signature; picker results come
 * back through handleActivityResult. setUploadData records the cover and file URLs. Once
 * uploadStatus is not -1, it passes the file URL and status to the listener, and while the status
 * stays -1 it checks again every second.
 */
package com.pelrito.meet.biz.liv.usercenter.profile.widget

import app.imageload.ImageOptions

import app.avatar.OssImageUrl

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding

import app.common.ToastHelper
import app.databinding.UploadLayoutBinding
import app.home.ViewClickHandler
import app.imageload.DrawableHelper
import app.imageload.ImageRequestManager
import app.profile.upload.VideoListAdapter
import app.profile.upload.VideoUploadListener
import holder.ListenerHolder
import app.detail.presenter.GiftPanelCallback

import clicklisteners.MultiActionClickListener


import com.bumptech.glide.Glide
import com.lorsavio.meet.R
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditView
import com.pelrito.meet.biz.reader.jsapi.NetworkJSApiHandler

import upload.ImageUploader

/**
 * upload video to oss.
 */
class VideoUploadView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    var binding: UploadLayoutBinding? = null

    @JvmField
    var enabled: Boolean = true

    var visible: Boolean = true

    var uploading: Boolean = false

    /**
     * Only -1 is singled out: setUploadData keeps retrying while it holds -1, and any other value
     * is forwarded as is.
     */
    var uploadStatus: Int = DEFAULT_STATE

    var coverUrl: String? = ""
    var fileUrl: String? = ""

    var videoPath: String? = null
    var pendingFiles: ArrayList<*>? = null

    var listener: ViewListener? = null

    var callback: UploadCallback? = null
    var uploadStatusListener: UploadStatusListener? = null

    /** [uploadStatusListener] under the name the upload-start task reads it by. */
    val uploadListener: UploadStatusListener?
        get() = uploadStatusListener

    var uploader: ImageUploader? = null

    var retryHandler: Handler? = null
    /**
     * Re-enters setUploadData with the stored URLs, so the call only re-checks uploadStatus and
     * either posts itself again or notifies the listener.
     */
    val retryTask = Runnable { setUploadData(coverUrl, fileUrl) }

    val selfView = this

    init {
        // The layout is inflated without attaching so that addView below can add the root with -1,
        // -1, which is MATCH_PARENT for both width and height.
        binding = androidx.databinding.DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_profile_video_upload, this, false
        )
        binding!!.contentLayout.setOnClickListener(
            MultiActionClickListener(this, 0)
        )
        binding!!.countContainer.setOnClickListener(
            View.OnClickListener { startUpload(this) }
        )
        binding!!.uploadingContainer.setOnClickListener(
            ViewClickHandler(this, 1)
        )
        binding!!.contentLayout.setVisibility(View.VISIBLE)
        // Starts in the add state with no preview, so only the count container shows and no image
        // is requested.
        showState("upload_before", null)
        DrawableHelper.loadIntoView(binding!!.icon, "_btn_close_circle.png")
        DrawableHelper.loadIntoView(binding!!.badgeIcon, "_ic_play_white.png")
        DrawableHelper.loadIntoView(binding!!.successIcon, "_ic_upload.png")
        DrawableHelper.loadIntoView(binding!!.countIcon, "_icon_add_circle.png")
        val coinsDrawable = DrawableHelper.loadDrawable("_ic_coins.png")
        binding!!.titleText.setCompoundDrawablesWithIntrinsicBounds(coinsDrawable, null, null, null)
        addView(binding!!.root, -1, -1)
    }

    fun showState(state: String, previewUrl: String?) {
        val viewBinding = binding ?: return
        // All three containers are hidden first, so each known state shows exactly one; an
        // unrecognised state string leaves all hidden and imageView null, which skips the image
        // load.
        viewBinding.countContainer.setVisibility(View.GONE)
        viewBinding.successContainer.setVisibility(View.GONE)
        viewBinding.uploadingContainer.setVisibility(View.GONE)
        var imageView: AppCompatImageView? = null
        when (state) {
            "upload_before" -> {
                imageView = viewBinding.countIcon
                viewBinding.countContainer.setVisibility(View.VISIBLE)
            }

            "uploading" -> {
                imageView = viewBinding.deleteIcon
                viewBinding.successContainer.setVisibility(View.VISIBLE)
            }

            "upload_success" -> {
                imageView = viewBinding.uploadingIcon
                viewBinding.uploadingContainer.setVisibility(View.VISIBLE)
            }
        }
        if (imageView != null && !TextUtils.isEmpty(previewUrl)) {

            // URLs beginning with http are wrapped in OssImageUrl; anything else goes to Glide
            // unchanged.
            val imageRequest = if (previewUrl != null && previewUrl.startsWith("http")) {
                (Glide.with(this) as ImageRequestManager).load(
                    if (TextUtils.isEmpty(previewUrl)) "" else OssImageUrl(previewUrl)
                )
            } else {
                (Glide.with(this) as ImageRequestManager).load(previewUrl)
            }

            // Placeholder and error use the same rounded colour drawable, so a failed load looks
            // the same as one still in progress.
            imageRequest.placeholder(
                DrawableHelper.createRoundedDrawable(
                    context,
                    context.getColor(R.color.color_U6czjT),
                    30
                )
            )
                .error(
                    DrawableHelper.createRoundedDrawable(
                        context,
                        context.getColor(R.color.color_U6czjT),
                        30
                    )
                ).apply(ImageOptions.create()).into(imageView
                )

        }
    }

    /**
     * Builds a fresh descriptor on every call with fixed values: 10 by 10, id file, type 2.
     */
    private fun getVideoNetRequestFile(): NetworkJSApiHandler.NetRequestFile {
        return NetworkJSApiHandler.NetRequestFile().apply {
            height = 10
            width = 10
            id = "file"
            type = 2
        }
    }

    /**
     * Does nothing until startUpload has created an uploader; resultCode is not passed on, only
     * requestCode and data.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        uploader?.handleActivityResult(requestCode, data, getVideoNetRequestFile())
    }

    /**
     * Each URL field is filled only while empty, so the first non-empty values stick: a stored
     * fileUrl of a.mp4 stays even if later called with b.mp4, although the listener still receives
     * the argument fileUrl.
     */
    fun setUploadData(coverUrl: String?, fileUrl: String?) {
        if (TextUtils.isEmpty(this.coverUrl)) {
            this.coverUrl = coverUrl
        }
        if (TextUtils.isEmpty(this.fileUrl)) {
            this.fileUrl = fileUrl
        }
        val status = uploadStatus
        if (status == -1) {
            // The Handler is created lazily on the first -1 status and uses the looper of the
            // thread making that call; each -1 check posts the task again 1000 ms later.
            if (retryHandler == null) {
                retryHandler = Handler()
            }
            retryHandler!!.postDelayed(retryTask, 1000)
        } else {
            (uploadStatusListener as VideoUploadListener?)?.uploadVideo(selfView, fileUrl, status)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_STATE: Int = 0

        @JvmStatic
        fun startUpload(view: VideoUploadView) {
            val fileTag = view.getVideoNetRequestFile()
            // Outside a FragmentActivity only a toast is shown and no uploader is made; either way
            // the code below still runs.
            if (view.context !is androidx.fragment.app.FragmentActivity) {
                ToastHelper.Companion.show(
                    "Just FragmentActivity support upload oss file."
                )
            } else {
                // Each call replaces any earlier uploader, so later results reach only the newest
                // one.
                view.uploader = ImageUploader(view.context as androidx.fragment.app.FragmentActivity)
                view.uploader!!.callback = VideoUploadCallback(view)
                view.uploader!!.requestOssSignature(fileTag)
            }
            val selfView = view.selfView
            val callback = view.callback
            if (callback != null) {
                // hand this view to the profile editor as the current upload target
                val videoViewHolder = (callback as GiftPanelCallback).target as VideoListAdapter.VideoViewHolder
                val tag = selfView.tag
                if (tag != null) {
                    tag as Int
                    val itemListener = videoViewHolder.adapter.listener
                    if (itemListener != null) {
                        ((itemListener as ListenerHolder).target as ProfileEditView).videoUploadView = selfView
                    }
                }
            }
        }
    }

    interface UploadStatusListener

    interface ViewListener

    interface UploadCallback
}
