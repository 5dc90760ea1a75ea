package guardian

import android.view.View
import com.pelrito.meet.biz.detail.guardian.mvp.GuardianEntranceView

/**
 * Shows the guardians entry once its data is stored on the view: the entry appears, and with at
 * least one guardian the top one's name replaces the "no guardian yet" line.
 */
class GuardianShowTask(private val view: GuardianEntranceView) : Runnable {
    override fun run() {
        val top = view.guardians?.guardianData?.minByOrNull { it.sort }
        view.binding.rootLayout.visibility = View.VISIBLE
        view.binding.contentLayout.visibility = if (top != null) View.VISIBLE else View.GONE
        if (top != null) view.binding.subtitleText.text = top.nickname
    }
}
