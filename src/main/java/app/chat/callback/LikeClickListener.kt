/*
 * Marks a reply as liked: shows the pressed like icon and disables the dislike button, and when
 * the adapter has an activity, colours the helpful label.
 */
package app.chat.callback

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.imageload.DrawableHelper
import com.lorsavio.meet.R

class LikeClickListener(
    private val likeImg: AppCompatImageView,
    private val poorImg: AppCompatImageView,
    private val owner: CsAdapter,
    private val likeTv: AppCompatTextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        likeImg.background = DrawableHelper.loadDrawable("_icon_like_press.png")
        // CsAdapter enables both buttons again on the next bind.
        poorImg.isEnabled = false
        owner.activity?.let {
            likeTv.setTextColor(it.getColor(R.color.color_primary))
        }
    }
}
