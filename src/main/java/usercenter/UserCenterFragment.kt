package usercenter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.callcard.CallCardManager
import app.actions.CoinManager
import com.pelrito.meet.App
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.strategy.StrategyManager
import decorator.UserDecoratorManager
import prefs.Prefs
import app.live.recharge.DiamondAccountRepository
import recharge.DispatchObserver

class UserCenterFragment : BaseFragment() {
    var layout: UserCenterLayout? = null
    var presenter: UserCenterPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layout = UserCenterLayout(requireContext())
        presenter = UserCenterPresenter(context, layout)
        layout!!.setPresenter(presenter)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // layout is not touched after that.
        DiamondAccountRepository.diamondAccount.observe(viewLifecycleOwner,
                LiveDataObserver(this, DEFAULT_VALUE)
        )
        DiamondAccountRepository.fetchDiamondAccount()
        // Invitation entry is hidden when strategy hides it or a code was already bound; the flag
        // is the one set after a successful submit.
        if (StrategyManager.instance.getStrategy().inviteHidden
                || Prefs.getBoolean2(App.instance, "SUGAR_DATA", "has_bound_invite_code", false)
        ) {
            if (layout != null) {
                layout!!.setInvitationViewVisibility(View.GONE)
            }
        } else {
            if (layout != null) {
                layout!!.setInvitationViewVisibility(View.VISIBLE)
            }
        }
        // Switching the current user is routed through DispatchObserver kind 1.
        UserDecoratorManager.instance.currentUserIdLiveData.observe(viewLifecycleOwner,
                DispatchObserver(this, 1)
        )
        return layout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed only when the presenter created them, so a fragment destroyed
        // before onCreateView does nothing here.
        if (presenter != null) {
            if (presenter!!.coinCallback != null) {
                CoinManager.Holder.instance.removeListener(presenter!!.coinCallback!!)
            }
            if (presenter!!.giftCardCallback != null) {
                CallCardManager.listeners.remove(presenter!!.giftCardCallback!!)
            }
        }
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumed: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumed)
        if (isVisibleToUser) {
            LiveLogServer.instance.report(LiveLogEvent.MeView, null)
        }
    }

    override fun getStayEventName(): String {
        return "me_stay"
    }

    override fun getPageName(): String {
        return TAG
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        layout!!
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Fragments shown again through hide/show do not get onResume, so user info is refreshed
        // here as well.
        if (!hidden) {
            if (presenter != null) {
                presenter!!.refreshUserInfo()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Assumes onCreateView ran and set the presenter; otherwise this throws.
        presenter!!.refreshUserInfo()
    }

    companion object {
        private val TAG = "UserCenterFragment"
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
