/*
 * Steps the visibility-driven lifecycle between STARTED and RESUMED as the fragment's visibility
 * flips. Each move fires only from the matching state, so a lifecycle that is not yet started is
 * never resumed, and repeated calls with the same flag do nothing.
 */
package com.pelrito.meet.biz.live.reach

import androidx.lifecycle.Lifecycle
import app.page.UserVisibleController

class FragmentVisibilityCallback(private val owner: VisibleToUserFragmentLifecycleOwner) :
    UserVisibleController.VisibilityListener {
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible && owner.registry.currentState == Lifecycle.State.STARTED) {
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
        if (!visible && owner.registry.currentState == Lifecycle.State.RESUMED) {
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }
}
