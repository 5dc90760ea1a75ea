package app.live.recharge

import androidx.lifecycle.Observer
import app.account.AccountManager
import com.pelrito.meet.biz.live.DiamondAccount
import usercenter.UserCenterFragment

/**
 * Observer shared by two screens; [kind] 0 updates the exchange view model's diamonds,
 * any other value refreshes the user id on the user center avatar widget.
 */
class LiveDataObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Casts without checks, so a kind that does not match the target and value types
                // throws ClassCastException.
                val owner = target as ExchangeViewModel
                val diamondAccount = value as DiamondAccount
                owner.diamonds = diamondAccount.availableDiamond
                owner.countdownTime.accept(owner.diamonds)
            }
            else -> {
                val fragment = target as UserCenterFragment
                // The string value is only checked for its type; the user id is read from the
                // account instead.
                value as String
                // Does nothing once the fragment's binding is gone.
                fragment.layout?.let { binding ->
                    binding.avatarWidget.userId = if (AccountManager.accountInfo?.getUserInfo() != null) {
                        // An empty user id is set when no user info is loaded.
                        AccountManager.getUserId()
                    } else {
                        ""
                    }
                }
            }
        }
    }
}
