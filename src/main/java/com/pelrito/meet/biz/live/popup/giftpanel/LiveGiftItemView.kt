/*
 * Inflates the ImageTextPairBinding layout directly into this ConstraintLayout at construction,
 * attaching it as children, and keeps the binding public so callers can fill in its views.
 */
package com.pelrito.meet.biz.live.popup.giftpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ImageTextPairBinding

class LiveGiftItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    val binding: ImageTextPairBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = ImageTextPairBinding.inflate(inflater, this, true)
    }
}
