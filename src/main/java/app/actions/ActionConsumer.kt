/*
 * Adapts a single object to several callback interfaces and routes each callback to a target whose
 * expected type depends on the callback and, in accept(), on kind. Casts happen only when a
 * callback fires, so a mismatched target or kind surfaces as a ClassCastException at that point.
 * Kind 0 applies nothing itself: it hands the coin value to ActionRunnable with the same kind and
 * runs it on the main thread.
 */
package app.actions

import android.text.TextUtils
import app.call.event.VideoCallManager
import com.lorsavio.meet.R
import com.pelrito.meet.biz.liv.model.EstimateTimeUp
import com.pelrito.meet.biz.live.widget.UserInfoWidget
import functions.ValueConsumer
import registration.RegistrationPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.detail.presenter.DetailPresenterImpl
import wall.ShowcaseWallFragment
import wall.TabIndicator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Shared listener whose behaviour in accept() is chosen by [kind].
public class ActionConsumer(
    val target: Any?,
    val kind: Int,
) : ValueConsumer,
    TabIndicator.PageSelectListener {

    override fun onPageSelected(position: Int) {
        val view = target as ShowcaseWallFragment
        // binding!! throws if the fragment's binding is null at the time the page is selected.
        view.binding!!.viewPager.setCurrentItem(position)
    }

    fun onDateChanged(date: Date?) {
        val presenter = target as RegistrationPresenter
        // A null date leaves both the stored birthday and the shown text unchanged.
        if (date != null) {
            val view = presenter.view
            view.birthday = date
            val birthdayText = view.binding.birthdayText
            // Without a context the field is cleared to null, even though birthday has already
            // been updated above.
            val text = if (view.context != null) {
                // Arabic UI still shows Latin digits
                (if ("ar" == app.common.AppContextHolder.context.getString(R.string.language)) {
                    SimpleDateFormat("yyyy-MM-dd", Locale.US)
                } else {
                    // Other languages format with the device's default locale, so the digits
                    // follow that locale.
                    SimpleDateFormat("yyyy-MM-dd")
                }).format(date)
            } else {
                null
            }
            birthdayText.text = text
        }
    }

    override fun accept(data: Any?) {
        when (kind) {
            0 -> {
                val manager = target as CoinManager
                // The value is not unwrapped here; a null reaches coins!! in ActionRunnable and
                // throws there, on the main thread.
                val coins = data as Int?
                AndroidSchedulers.mainThread().scheduleDirect(ActionRunnable(0, manager, coins))
            }
            1 -> {
                val watcher = target as DetailPresenterImpl
                val id = data as String?
                if (TextUtils.equals(watcher.oppositeUserId, id)) {
                    watcher.view.onFriendStateLoaded()
                }
            }
            2 -> {
                val detailPresenter = target as VideoCallManager
                // The payload goes to the state machine unchanged, possibly null.
                val eventMap = data as EstimateTimeUp?
                detailPresenter.stateMachine.dispatchEvent(7, eventMap)
            }
            else -> {
                val presenter = target as UserInfoWidget
                // The string is only type-checked; its value does not affect what follows.
                data as String?
                presenter.userInfo?.isFriend = true
                presenter.updateVisibility()
            }
        }
    }
}
