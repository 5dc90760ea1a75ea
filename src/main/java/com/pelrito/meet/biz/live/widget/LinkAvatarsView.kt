/*
 * Builds, in code, a centred horizontal row of two round avatar views and shows it with both
 * pictures loaded. Each avatar is 72 dp square with an 8 dp margin on each side. A URL is loaded
 * through Glide, with the gender's default head as both placeholder and error image; without a URL
 * the default head is set directly.
 */
package com.pelrito.meet.biz.live.widget

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.lorsavio.meet.R
import com.makeramen.roundedimageview.RoundedImageView

/**
 * The two users linked by a private call, side by side (the live room's match-success layer):
 * the one who left the call and the one who received it. A user without an avatar shows the
 * default head of its gender (1 male, else female).
 */
class LinkAvatarsView(context: Context) : LinearLayout(context) {

    /**
     * Created in this order, so the left avatar is added to the row first.
     */
    private val leftAvatar = avatarView()
    private val rightAvatar = avatarView()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Hidden until showLinkAvatars is called.
        visibility = GONE
    }

    private fun avatarView(): RoundedImageView {
        val size = (72 * resources.displayMetrics.density).toInt()
        val margin = (8 * resources.displayMetrics.density).toInt()
        val view = RoundedImageView(context)
        view.isOval = true
        view.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        addView(view, LayoutParams(size, size).also { it.setMargins(margin, 0, margin, 0) })
        return view
    }

    /** Shows both avatars; animate fades the view in. */
    fun showLinkAvatars(leftUrl: String?, leftGender: Int?, rightUrl: String?, rightGender: Int?, animate: Boolean) {
        load(leftAvatar, leftUrl, leftGender)
        load(rightAvatar, rightUrl, rightGender)
        visibility = VISIBLE
        if (animate) {
            // Starts from transparent every time, so the 300 ms fade runs fully even when the view
            // is already shown.
            alpha = 0f
            animate().alpha(1f).setDuration(300L).start()
        } else {
            alpha = 1f
        }
    }

    private fun load(view: RoundedImageView, url: String?, gender: Int?) {
        // A null gender counts as 1 and gets the male head. Any other value, 2 for example, gets
        // the female head.
        val head = if ((gender ?: 1) == 1) R.drawable.head_nor_male_140x140 else R.drawable.head_nor_famale_140x140
        // Null and empty URLs both skip Glide and show the default head.
        if (url.isNullOrEmpty()) {
            view.setImageResource(head)
        } else {
            Glide.with(view).load(url).placeholder(head).error(head).into(view)
        }
    }
}
