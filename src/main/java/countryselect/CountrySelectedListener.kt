/*
 * This is set as the country picker's listener. Each pick writes the country's name into the field
 * reached through owner.view.binding, replacing any earlier text.
 */
package countryselect

import com.mukesh.countrypicker.Country
import com.mukesh.countrypicker.listeners.OnCountryPickerListener
import registration.RegistrationPresenter

/**
 * Puts the country picked in the registration form's country field.
 */
class CountrySelectedListener(@JvmField val owner: RegistrationPresenter) : OnCountryPickerListener {
    override fun onSelectCountry(country: Country) {
        owner.view.binding.countryText.text = country.name
    }
}
