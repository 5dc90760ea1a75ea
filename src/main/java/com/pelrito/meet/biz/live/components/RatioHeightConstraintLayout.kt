/*
 * Forces its own height to the measured width times heightRatio. For example, a width of 1080 px
 * with a ratio of 0.5 gives an exact height of 540 px.
 */
package com.pelrito.meet.biz.live.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class RatioHeightConstraintLayout(context: Context, attrs: AttributeSet) :
  ConstraintLayout(context, attrs) {

  var heightRatio: Float = 1f
    set(value) {
      // A new layout is requested only when the ratio actually changes.
      val changed = field != value
      field = value
      if (changed) {
        requestLayout()
      }
    }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The incoming height spec is ignored. The product is truncated by toInt, and a width size of
    // 0 gives a height of 0.
    val height = MeasureSpec.getSize(widthMeasureSpec) * heightRatio
    super.onMeasure(
      widthMeasureSpec, MeasureSpec.makeMeasureSpec(
        height.toInt(),
        MeasureSpec.EXACTLY
      )
    )
  }

}
