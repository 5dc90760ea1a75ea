/*
 * Adapts ListAdapter's item selection to WallTabFragment by sending the choice to two places: the
 * row position onto the fragment, and the country string into a broadcast event.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import app.channel.sendEvent
import app.events.RegionChangeEvent
import app.ui.walltab.ListAdapter
import app.ui.walltab.WallTabFragment

/**
 * The wall's region choice: the picked row becomes the fragment's selected region and a
 * [RegionChangeEvent] tells the wall pages to reload for it.
 */
class CountrySelectListener(private val fragment: WallTabFragment) : ListAdapter.OnItemSelectedListener {
    override fun onItemSelected(position: Int, country: String) {
        // Set before the event is sent, so the fragment's index is already current when the event
        // goes out.
        fragment.selectedIndex = position
        sendEvent(RegionChangeEvent(country))
    }
}
