/*
 * The layout is built in code: the offer picture at full width, then the OK and Cancel buttons.
 * The picture and OK share one ActionClickListener, and Cancel gets a ClickHandler. Both are given
 * this dialog and the code 4, and what a tap does is decided inside those listeners. position is
 * only stored here.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import app.calling.ClickHandler
import app.evaluation.ActionClickListener
import app.meltaren.ShowArgs
import com.bumptech.glide.Glide
import com.pelrito.meet.biz.store.pay.info.Extra

/**
 * The third-party pay offer that RechargePopup shows in place of the recharge dialog (at most
 * three times). Its picture and "OK" open the offer page (info.tppJumpUrl); "Cancel" opens the
 * recharge screen with listener's arguments and closes it. position is how many times it has
 * been shown, for the logs.
 */
class ChannelDialog(
    context: Context,
    val info: Extra,
    val activity: Activity?,
    val position: Int,
) : Dialog(context) {
    /** The arguments of the recharge screen that "Cancel" opens; null opens none. */
    var listener: ShowArgs? = null

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        val picture = ImageView(context)
        // adjustViewBounds keeps the picture's aspect ratio at full width with a wrap-content
        // height, so the loaded image sets how tall the top row is.
        picture.adjustViewBounds = true
        Glide.with(context).load(info.tppPicUrl).into(picture)
        val getButton = Button(context)
        getButton.setText(android.R.string.ok)
        val giveUpButton = Button(context)
        giveUpButton.setText(android.R.string.cancel)
        // One listener instance serves both the picture and OK, so a tap on either has the same
        // effect.
        val get = ActionClickListener(this, 4)
        picture.setOnClickListener(get)
        getButton.setOnClickListener(get)
        giveUpButton.setOnClickListener(ClickHandler(this, 4))
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        root.addView(picture, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wrap))
        root.addView(getButton, LinearLayout.LayoutParams(wrap, wrap))
        root.addView(giveUpButton, LinearLayout.LayoutParams(wrap, wrap))
        setContentView(root)
    }
}
