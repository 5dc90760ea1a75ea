/*
 * Observes the room LiveData and writes its call credit, formatted by DisplayUtils, into the
 * panel's charm button text, falling back to "0" when the credit is null.
 */
package app.gift.call

import androidx.lifecycle.Observer
import app.common.DisplayUtils
import com.pelrito.meet.biz.live.LiveDorriDexRoom

class CallCreditObserver(private val view: DorriDexTopBarPanel) :
    Observer<LiveDorriDexRoom> {
    
    override fun onChanged(value: LiveDorriDexRoom) {
        view.charmButton.value.text = value.callCredit?.let { credit ->
            DisplayUtils.formatCredit(credit)
        } ?: "0"
    }
}
