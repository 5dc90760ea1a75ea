/*
 * Shows an avatar slot that loads the current image, marks an in-progress upload and starts an OSS
 * image upload. startUpload needs a FragmentActivity: it creates an ImageUploader with an
 * AvatarUploadCallback, requests a signature for a 120 by 120, type 1 file and then tells
 * listener. Picker results come back through handleActivityResult. updateStatus and
 * setUploadEnabled only change which icons show and what the first icon displays.
 */
package com.pelrito.meet.biz.liv.usercenter.widget

import app.imageload.ImageOptions

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.ViewDataBinding

import app.avatar.OssImageUrl
import app.common.ToastHelper
import app.databinding.ThreeImageBinding
import app.imageload.DrawableHelper
import app.imageload.ImageRequestManager
import app.media.ProfileClickListener

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.lorsavio.meet.R
import com.pelrito.meet.biz.reader.jsapi.NetworkJSApiHandler

import upload.ImageUploader

class AvatarUploadView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs){
    var binding: ThreeImageBinding? = null

    init {
        // The layout is inflated unattached, then added by addView with -1, -1 so it fills this
        // layout.
        binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_avatar_upload, this, false)
        binding!!.firstIcon.setOnClickListener(
            ProfileClickListener(this, 5))
        DrawableHelper.loadIntoView(binding!!.thirdIcon, "_ic_upload.png")
        DrawableHelper.loadIntoView(binding!!.secondIcon, "_ic_xiangji.png")
        addView(binding!!.root, -1, -1)
    }

    fun updateStatus(status: String?, imgUrl: String?) {
        val viewBinding = binding ?: return

        // The upload indicator shows only for the exact status uploading; null or any other value
        // hides it.
        if ("uploading" == status) {
            viewBinding.thirdIcon.setVisibility(View.VISIBLE)
        } else {
            viewBinding.thirdIcon.setVisibility(View.GONE)
        }

        // An empty URL returns after the indicator update, leaving whatever image the first icon
        // already shows.
        if (TextUtils.isEmpty(imgUrl)) {
            return
        }

        // Any exception while building or starting the load is printed and swallowed, so the
        // previous image stays.
        try {
            // URLs starting with http are wrapped in OssImageUrl; other strings are loaded as they
            // are.
            var imageRequest: RequestBuilder<*> = if (imgUrl != null && imgUrl.startsWith("http")) {
                (Glide.with(this) as ImageRequestManager).load(
                    if (TextUtils.isEmpty(imgUrl)) "" else OssImageUrl(imgUrl)
                )
            } else {
                (Glide.with(this) as ImageRequestManager).load(
                    imgUrl
                )
            }.apply(ImageOptions.create())

            imageRequest.into(viewBinding.firstIcon)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    var uploader: ImageUploader? = null

    /**
     * A new descriptor is built on every read, so callers never share or alter one instance.
     */
    private val imgNetRequestFile: NetworkJSApiHandler.NetRequestFile
        get() {
            val requestFile = NetworkJSApiHandler.NetRequestFile()
            requestFile.height = 120
            requestFile.width = 120
            requestFile.id = "file"
            requestFile.type = 1
            return requestFile
        }

    /**
     * No-op until startUpload has made an uploader; resultCode is dropped.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        uploader?.handleActivityResult(requestCode, data, imgNetRequestFile)
    }
    interface UploadClickListener {
        fun onUploadRequested()
    }


    interface UploadListener {
        fun onUploadResult(status: String?, imageUrl: String?)

        fun onUploadCancelled()

        fun onUploadRetry()
    }

    var listener: UploadClickListener? = null

    var callback: UploadListener? = null

    /**
     * The first icon's clickability and focus follow enabled, as does the upload indicator; the
     * second icon is hidden in both cases.
     */
    fun setUploadEnabled(enabled: Boolean) {
        val viewBinding = binding ?: return
        viewBinding.firstIcon.setClickable(enabled)
        viewBinding.firstIcon.setFocusable(enabled)
        if (enabled) {
            viewBinding.thirdIcon.setVisibility(View.VISIBLE)
        } else {
            viewBinding.thirdIcon.setVisibility(View.GONE)
        }
        viewBinding.secondIcon.setVisibility(View.GONE)
    }

    fun hideButton() {
        val viewBinding = binding ?: return
        viewBinding.secondIcon.setVisibility(View.GONE)
    }



    companion object {
        @JvmStatic
        fun startUpload(avatarUploadView: AvatarUploadView) {
            val fileTag = avatarUploadView.imgNetRequestFile
            // Without a FragmentActivity only a toast appears, yet listener is still told an
            // upload was requested.
            if (avatarUploadView.getContext() !is androidx.fragment.app.FragmentActivity) {
                ToastHelper.Companion.show(
                    "Just FragmentActivity support upload oss file."
                )
            } else {

                    // Each call makes a new uploader, replacing any earlier one that
                    // handleActivityResult would have used.
                    avatarUploadView.uploader = ImageUploader(
                        avatarUploadView.getContext() as androidx.fragment.app.FragmentActivity
                    )
                avatarUploadView.uploader!!.callback = AvatarUploadCallback(avatarUploadView)
                avatarUploadView.uploader!!.requestOssSignature(fileTag)
            }
            if (avatarUploadView.listener != null) {
                avatarUploadView.listener!!.onUploadRequested()
            }
        }
    }
}
