/*
 * Shows one medal in a full-screen dialog. An owned medal loads its source URL and an award-time
 * line; an unowned one loads a disabled icon file from DecoratorCache. The dialog also fills in
 * the name and a formatted condition text. Tapping the root view dismisses it. The get button gets
 * a gradient background when the medal's source can go to its source page, and is hidden
 * otherwise.
 */
package app.melritia

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.widget.DrawableUtils
import app.common.DisplayUtils
import app.download.DecoratorCache
import app.image.setVisibleOrGone
import strings.StringResources

/**
 * 徽章详情弹窗
 */
class MedalsDetailDialog(context: Context, val medals: DecoratorItem) :
        Dialog(context, R.style.RBDS) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_medals_detail)
        val medalsView = findViewById<ImageView>(R.id.iv_medals)
        if (medals.owned) {
            DisplayUtils.loadUrl(medalsView, medals.sourceUrl)
            val timeTextView = findViewById<TextView>(R.id.tv_time)
            val awardTimeFormat = StringResources.getString("medals_award_time")
            // The award-time format string receives getTimeText as its argument.
            val timeText = String.format(awardTimeFormat, medals.getTimeText)
            timeTextView.text = timeText
        } else {
            DisplayUtils.loadFile(medalsView, DecoratorCache.getDisabledIconFile(
                    context,
                    medals
            ))
        }

        val nameTextview = findViewById<TextView>(R.id.tv_name)
        nameTextview.text = medals.name
        val descTextview = findViewById<TextView>(R.id.tv_get_desc)
        // A null or empty conditionText leaves the description view with its layout text.
        medals.conditionText?.let {
            if (it.isNotEmpty()) {
                val conditionFormat = StringResources.getString("medals_rules_desc")
                val text = String.format(conditionFormat, medals.conditionText)
                descTextview.text = text
            }
        }
        findViewById<View>(R.id.root).setOnClickListener { dismiss() }
        val getBtnView = findViewById<TextView>(R.id.btn_get)
        if (medals.decoratorSource?.canGo2SourcePage() == true) {
            val color1 = Color.parseColor("#FFFFE367")
            val color2 = Color.parseColor("#FFF08544")
            val gd = DrawableUtils.createGradientDrawable(
                    color1,
                    color2,
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    DisplayUtils.dp2px(100)
            )
            getBtnView.background = gd
            getBtnView.setOnClickListener {
            }
        } else {
            getBtnView.setVisibleOrGone(false)
        }
    }

    override fun show() {
        val window = this.window
        // Without a window nothing happens, not even super.show().
        window?.let { it ->
            super.show()
            // Attributes are changed after super.show() and written back through it.attributes so
            // the window applies the full-screen size.
            val lp = it.attributes
            // 全屏
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.BOTTOM
            // Clearing the decor padding lets the content reach the screen edges.
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = lp
        }
    }

}
