/*
 * Marks a reply as disliked: shows the pressed dislike icon and disables the like button, and when
 * the adapter has an activity, colours the unhelpful label.
 */
package app.chat.callback

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.imageload.DrawableHelper
import com.lorsavio.meet.R

class PoorClickListener(
    private val poorImg: AppCompatImageView,
    private val likeImg: AppCompatImageView,
    private val owner: CsAdapter,
    private val poorTv: AppCompatTextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        poorImg.background = DrawableHelper.loadDrawable("_icon_unlike_press.png")
        // CsAdapter enables both buttons again on the next bind.
        likeImg.isEnabled = false
        owner.activity?.let {
            poorTv.setTextColor(it.getColor(R.color.color_primary))
        }
    }
}
