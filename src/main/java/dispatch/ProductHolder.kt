/*
 * When the drawable arrives it is set as the tv_comment background. A null drawable clears the
 * background, and a missing view is skipped by the safe call.
 */
package dispatch

import android.graphics.drawable.NinePatchDrawable
import android.widget.TextView
import app.bubble.NineDrawableTool
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.decorator.dress.DecoratorActivity

/**
 * Receives a loaded chat bubble on the dress-up screen; kind 3 puts it behind the sample comment.
 */
class ProductHolder(private val activity: DecoratorActivity, private val kind: Int) : NineDrawableTool.NinePatchCallback {
    override fun onNinePatchReady(ninePatchDrawable: NinePatchDrawable?) {
        // Checking isFinishing stops a late load from touching a screen that is already closing.
        if (kind == 3 && !activity.isFinishing) {
            activity.findViewById<TextView>(R.id.tv_comment)?.background = ninePatchDrawable
        }
    }
}
