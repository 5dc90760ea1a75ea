/*
 * Click handler for the gift panel's top area that animates the bottom container with the reverse
 * of the values showGiftPanel uses to slide it in, passing the presenter and the panel's log UUID
 * to GiftAnimationEndListener; a null container makes clicks do nothing.
 */
package app.gift2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.AnimationUtil

internal class GiftPanelClickListener(
    private val bottomContainer: ConstraintLayout?,
    private val presenter: GiftPresenter,
    private val randomUUID: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (bottomContainer != null) {
            AnimationUtil.translateAnimation(
                bottomContainer,
                0f,
                0f,
                0f,
                1f,
                GiftAnimationEndListener(presenter, randomUUID)
            )
        }
    }
}
