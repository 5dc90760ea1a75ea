/*
 * Mirrors the missed-call count onto tab 1's badge, passing null for counts of zero or less.
 */
package app.chat2

import app.callrecord.MissCallObserver

class ValueChangeListener(private val instance: MessageTabFragment)
    : MissCallObserver.OnMissCallChangedListener {

    override fun onChanged(count: Int) {
        val adapter = instance.tabAdapter ?: return
        val count1 = if (count > 0) count else null
        adapter.setBadgeCount(1, count1)
    }
}
