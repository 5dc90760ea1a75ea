/*
 * Shows a remote image with an optional rounded badge across its bottom third that gives an
 * abbreviated count, such as x2K. The url setter starts a Glide load into the view. The amount
 * setter formats the number into amountText, which onDraw paints over the image after the default
 * drawing.
 */
package com.pelrito.meet.biz.live.popup.userinfo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.avatar.OssImageUrl
import com.bumptech.glide.Glide
import app.imageload.ImageRequestManager

class GiftCountView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    private val bgPaint = Paint().apply {
        isAntiAlias = true
        color = -0x9c8801
    }

    private val textPaint = TextPaint().apply {
        textSize = (9 * context.resources.displayMetrics.density + 0.5F).toInt().toFloat()
        color = -0x1
        isFakeBoldText = true
    }

    private val padding = (4 * context.resources.displayMetrics.density + 0.5F).toInt()
    private val radius = (7.5f * context.resources.displayMetrics.density + 0.5F).toInt().toFloat()

    private var fontMetrics = Paint.FontMetrics()
    private var bounds = RectF()

    private var amountText: String? = null

    var url: String? = null
        set(value) {
            field = value

            (Glide.with(this) as ImageRequestManager)
                .load(if (TextUtils.isEmpty(value)) "" else OssImageUrl(value!!))
                .into(this)
        }

    var amount: Int? = null
        set(value) {
            field = value

            // Null leaves no text, so no badge is drawn. Below 1000, zero and negatives included,
            // the number prints whole, and 1000 to 99999 truncate to thousands, so 2500 gives x2K.
            amountText = value?.let {
                when (it) {
                    in 1000 until 100000 -> "x" + "${it / 1000}K"

                    // [100000,100000000)
                    in 100000 until 100000000 -> {
                        "x" + if (it < 1000000) {
                            // Integer division comes first: 250000 gives 2, then 0.2, so x0.2M;
                            // from one million up, whole millions print.
                            val a: Float = it * 10 / 1000000 / 10F
                            "$a" + "M"
                        } else {
                            "${it / 1000000}" + "M"
                        }
                    }

                    // [100000000,)
                    in 100000000..Int.MAX_VALUE -> {
                        "x" + if (it < 1000000000) {
                            // Float division keeps the decimals: 500000000 gives x0.5B; from a
                            // billion up, 2000000000 shows as x2B.
                            val a: Float = it * 10F / 1000000000F / 10F
                            "$a" + "B"
                        } else {
                            "${it / 1000000000}" + "B"
                        }
                    }

                    else -> "x" + "$it"
                }
            }
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        amountText?.run {
            textPaint.getFontMetrics(fontMetrics)

            val amountTextWidth = textPaint.measureText(this)

            val startX = (width - amountTextWidth) / 2F - padding

            bounds.set(
                startX,
                height * 2F / 3,
                (width + amountTextWidth) / 2F + padding,
                height.toFloat(),
            )

            // 背景宽度不小于控件宽度的三分之二减去两侧内边距
            if (bounds.width() < width * 2F / 3 - padding * 2) {
                // A negative inset widens both sides equally: width 90 and padding 12 set a
                // minimum of 36, so a 34 px box grows 1 px per side.
                bounds.inset(-(width * 2F / 3 - padding * 2 - bounds.width()) / 2, 0F)
            } else if (bounds.width() > width) {
                bounds.left = 0F
                bounds.right = width.toFloat()
            }

            canvas.drawRoundRect(
                bounds,
                radius,
                radius,
                bgPaint,
            )

            // Centers the glyph box vertically in the bottom third: fontMetrics.top is negative,
            // so the baseline lands half of -(top + bottom) below the band's middle.
            canvas.drawText(
                this,
                (width - amountTextWidth) / 2F,
                height * 2F / 3 + (height / 3F - fontMetrics.bottom - fontMetrics.top) / 2F,
                textPaint,
            )
        }
    }
}
