/*
 * Adapts the hooks of app.page.BaseFragment to the names the pages override. The page name comes
 * from a chain of open getters, and the base's resume and pause reports fan out to extra no-op
 * hooks. An override anywhere in the chain supplies every name above it; for example, overriding
 * getStayEventName also sets getLogEventName, getEventName and getPageName.
 */
package app.base

import com.pelrito.meet.biz.live.logger.BaseEventData

/**
 * The pages' common fragment: [app.page.BaseFragment]'s visibility reporting under the hook
 * names the pages override. The event names fall back one to the next, ending at the class name.
 */
abstract class BaseFragment : app.page.BaseFragment() {
    override fun getPageName(): String = getEventName()

    open fun getEventName(): String = getLogEventName()

    open fun getLogEventName(): String = getStayEventName()

    open fun getStayEventName(): String = getStayEventKey()

    open fun getStayEventKey(): String = javaClass.name

    open fun getLogTag(): String = javaClass.simpleName

    open fun getEventData(): BaseEventData? = null

    override fun createEventData(): BaseEventData? = getEventData()

    /** Runs each time the page becomes visible, after the resume is reported. */
    open fun trackPageResume() {}

    /** Runs when the page stops being visible. */
    open fun onPaused() {}

    /** Runs when the page is shown again; [time] is when it was shown, in ms. */
    open fun onResumeDelayed(time: Long) {}

    override fun reportResume() {
        // The base report runs before the page's own hooks, which get visibleSince as it stands
        // after that report.
        super.reportResume()
        trackPageResume()
        onResumeDelayed(visibleSince)
    }

    /** Runs when the tab showing this page is chosen again while already shown. */
    open fun onReselected() {}

    /** Runs when the page stops being visible; [time] is how long it was visible, in ms. */
    open fun onTimeUpdate(time: Long) {}

    override fun reportPause(visibleDuration: Long) {
        // Pause follows the same order: the base report first, then onPaused and the duration
        // hook.
        super.reportPause(visibleDuration)
        onPaused()
        onTimeUpdate(visibleDuration)
    }
}
