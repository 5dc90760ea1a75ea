package app.image

import android.view.View

/** Visible when [show], gone otherwise; the two-argument form its Kotlin callers use. A null view is skipped. */
fun setVisibleOrGone(view: View?, show: Boolean) = ViewUtils.setVisibleOrGone(view, show)
