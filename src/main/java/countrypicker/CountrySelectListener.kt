/*
 * Handles a tap on a country row: it writes the country's name into the registration screen's
 * country field, dismisses the picker's bottom sheet and dialog when they are set, and then clears
 * the picker's stored fields. All of this runs only when the picker reached through the holder's
 * posted runnable has a non-null list adapter. Otherwise the tap does nothing.
 */
package countrypicker

import android.app.Dialog
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mukesh.countrypicker.CountryPicker
import countrylist.CountryListAdapter
import registration.RegistrationPresenter
import registration.RegistrationView

class CountrySelectListener(@JvmField val holder: CountryHolder, @JvmField val country: Country) : View.OnClickListener {
    override fun onClick(view: View) {
        val runnable = holder.runnable
        val countryItem: Country = country
        // The cast and the picker!! reads throw if the holder's runnable is not a
        // PostedCallbackRunnable with a picker set.
        val callbackRunnable = runnable as PostedCallbackRunnable
        val adapter: CountryListAdapter? = callbackRunnable.picker!!.d
        if (adapter != null) {
            val presenter = adapter.owner as RegistrationPresenter
            val registrationView: RegistrationView = presenter.view!!
            registrationView.binding!!.countryText.text = countryItem.name
            val bottomSheet: BottomSheetDialogFragment? = callbackRunnable.picker!!.x
            if (bottomSheet != null) {
                bottomSheet.dismiss()
            }
            val dialog: Dialog? = callbackRunnable.picker!!.y
            if (dialog != null) {
                dialog.dismiss()
            }
            // Reset the picker state once the selection has been delivered
            val picker: CountryPicker = callbackRunnable.picker!!
            picker.y = null
            picker.x = null
            picker.o = 0
            picker.p = 0
            picker.q = 0
            picker.r = 0
            picker.u = null
        }
    }
}
