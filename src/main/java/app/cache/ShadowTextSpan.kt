/*
 * Span that gives text a dark shadow with radius 3, no horizontal offset and 1 dp downward offset,
 * converted to pixels once when the span is created. It sets the shadow on both the measuring
 * paint and the drawing paint.
 */
package app.cache

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import app.common.DisplayUtils

class ShadowTextSpan:MetricAffectingSpan() {
    /**
     * 阴影颜色
     */
     val SHADOW_COLOR = 0xff822d16.toInt()
    /**
     * 阴影半径
     */
    val SHADOW_RADIUS = 3.0f
    /**
     * 阴影的x偏移
     */
    val SHADOW_DX = DisplayUtils.dpToPx(0)
    /**
     * 阴影的y偏移
     */
    val SHADOW_DY = DisplayUtils.dpToPx(1)

    override fun updateDrawState(paint: TextPaint?) {
        paint?.setShadowLayer(SHADOW_RADIUS, SHADOW_DX, SHADOW_DY, SHADOW_COLOR)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.setShadowLayer(SHADOW_RADIUS, SHADOW_DX, SHADOW_DY, SHADOW_COLOR)
    }
}
