/*
 * Bottom dialog hosting a LiveRankView. onCreate sets the layout, sets up the view with tabIndex
 * and select, registers DismissListener kind 0 to detach the view's observers on dismiss, and
 * loads an SVGA image whose clicks go to GiftRankClickListener. show then stretches the window
 * across the bottom edge.
 */
package app.rank2

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import app.common.DisplayUtils
import app.videochat.GiftRankClickListener
import com.lorsavio.meet.R
import com.opensource.svgaplayer.SVGAImageView
import live.rank.LiveRankView
import live.rank.RankViewModel

class RankOptionDialog(
    val activity: Activity,
    val lifecycleOwner: LifecycleOwner,
    val viewModel: RankViewModel,
    val select: Int
) : Dialog(activity, R.style.RBDS) {
    val tabIndex: Int
    /**
     * Built on the first read of value, which happens in onCreate after setContentView;
     * DismissListener reads the same instance.
     */
    val state: Lazy<LiveRankView> = lazy(ActivityBindingLazy(this))

    companion object {
        const val TYPE_DEFAULT = 0
    }

    init {
        // Always TYPE_DEFAULT, which is 0.
        this.tabIndex = TYPE_DEFAULT
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_live_rank_opt)
        state.value.setupViews(tabIndex, select)
        setOnDismissListener(DismissListener(this, 0))
        val ivActivityRank = findViewById<SVGAImageView>(R.id.iv_activity_rank)
        DisplayUtils.loadSvga(ivActivityRank, "lorsavio_live_activity_rank.svga", -1)
        ivActivityRank.setOnClickListener(
            GiftRankClickListener(
                this,
                2
            )
        )
    }

    override fun show() {
        // Without a window the dialog is not shown at all.
        val window = this.window ?: return
        super.show()
        // Window attributes are changed after super.show() and written back at the end.
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        // drop the decor view's default inset so the dialog spans the full width
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp
    }
}
