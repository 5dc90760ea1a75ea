/*
 * Holds an inflated image layout and passes bitmaps to its image view. A null bitmap is ignored,
 * so the previous image stays on screen.
 */
package com.pelrito.meet.biz.live.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.FrameImageBinding

class CoverBlurView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    val binding: FrameImageBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = FrameImageBinding.inflate(inflater, this, true)
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            binding.imageView.setImageBitmap(bitmap)
        }
    }
}
