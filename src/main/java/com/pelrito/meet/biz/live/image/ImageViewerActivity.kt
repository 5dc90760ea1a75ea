/*
 * Shows a single image, taken from the "url" intent extra, in a PhotoView under a transparent
 * status bar, with a back view that finishes the activity.
 */
package com.pelrito.meet.biz.live.image

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.avatar.OssImageUrl
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.lorsavio.meet.R
import com.pelrito.meet.base.BaseActivity
import com.pelrito.meet.widget.photoview.PhotoView
import statusbar.StatusBarUtil

/**
 *图片查看
 */
@Route(path = "/image/viewer")
class ImageViewerActivity : BaseActivity() {
    companion object {
        const val NO_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.StatusBarHelper.setLightStatusBar(window, false)
        StatusBarUtil.StatusBarHelper.setTransparentStatusBar(this)
        setContentView(R.layout.metulive_activity_image_viewer)
        allowDefaultBack = true
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        // Top padding equals the status bar height, so the title sits below the transparent bar;
        // NO_FLAG zeroes the other sides.
        findViewById<View>(R.id.title).setPadding(NO_FLAG, StatusBarUtil.StatusBarHelper.getStatusBarHeight(this), NO_FLAG, NO_FLAG)
        val intent = intent ?: return
        // A missing extra leaves the view empty. An empty string is passed to Glide as-is instead
        // of being wrapped in OssImageUrl.
        intent.getStringExtra("url")?.let {
            val photoView = findViewById<PhotoView>(R.id.photo_view)
            Glide.with(photoView).load(if (TextUtils.isEmpty(it)) "" else OssImageUrl(it)).placeholder(R.drawable._bg_app_icon_grep)
                .into(photoView)
        }
    }
}
