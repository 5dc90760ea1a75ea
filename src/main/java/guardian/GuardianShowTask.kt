/*
 * Fills the guardians entry from data already stored on the view, then starts a user info request
 * for the top guardian. It has to run after view.guardians is set and while view.binding exists.
 * The request's answer goes to ResponseConsumer, and any error is only printed.
 */
package guardian

import android.view.View
import app.network2.SocialApi
import com.pelrito.meet.biz.detail.guardian.mvp.GuardianEntranceView
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shows the guardians entry once its data is stored on the view: the entry appears and opens the
 * guardians page when tapped, and with at least one guardian the top one's name replaces the
 * "no guardian yet" line and the top one's avatar is loaded.
 */
class GuardianShowTask(private val view: GuardianEntranceView) : Runnable {
    override fun run() {
        // The top guardian is the entry with the lowest sort value. For example, sorts 3, 1 and 2
        // pick the entry with 1. A null or empty list gives null.
        val top = view.guardians?.guardianData?.minByOrNull { it.sort }
        view.binding.rootLayout.visibility = View.VISIBLE
        // The entry opens the guardians page whether or not there is a guardian.
        view.binding.rootLayout.setOnClickListener(GuardianClickHandler(view, 0))
        view.binding.contentLayout.visibility = if (top != null) View.VISIBLE else View.GONE
        if (top != null) {
            view.binding.subtitleText.text = top.nickname
            // The lookup is asynchronous and its answer is observed on the main thread, so the
            // consumer can set views directly.
            SocialApi.getUserInfo(top.userId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseConsumer(view, 0), io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() })
        }
    }
}
