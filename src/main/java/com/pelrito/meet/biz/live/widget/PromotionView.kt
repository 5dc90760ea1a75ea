/*
 * Shows a promotion card. init inflates the layout and looks up the countdown and discount text
 * views once, after inflation, and the two setters only rewrite their text.
 */
package com.pelrito.meet.biz.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.common.DisplayUtils

import com.lorsavio.meet.R

class PromotionView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val countdownView: TextView
    private val discountView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.lorsavio_home_widget_diamonds_promotion, this, true)
        countdownView = findViewById(R.id.tv_promotion_countdown)
        discountView = findViewById(R.id.tv_discount)
    }

    fun setCountdown(countdown: Long) {
        countdownView.text = DisplayUtils.formatTime(countdown)
    }

    fun setDiscount(discount: Int) {
        // For 30, this shows "30%" and "OFF" on two lines.
        discountView.text = "${discount}%\nOFF"
    }
}
