/*
 * Shows the available diamond count, formatted by DisplayUtils.formatCount, in the fragment's
 * levelText whenever the observed diamond account changes, and does nothing while the binding or
 * that view is null.
 */
package wallet

import androidx.lifecycle.Observer
import app.common.DisplayUtils
import app.databinding.UserInfoItemBinding2
import com.pelrito.meet.biz.live.DiamondAccount

class DiamondBalanceObserver(val fragment: WalletFragment) : Observer<DiamondAccount?> {
    override fun onChanged(diamondAccount: DiamondAccount?) {
        val binding: UserInfoItemBinding2? = fragment.binding
        val textView = binding?.levelText
        if (textView != null) {
            textView.text = DisplayUtils.formatCount(diamondAccount!!.availableDiamond)
        }
    }
}
