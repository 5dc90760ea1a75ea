/*
 * Keeps a ReachPendantController's requests tied to a lifecycle: every resume starts a
 * LiveApi.fetchByType call for the controller's scene with type "2", and its result goes to a
 * ReachResponseCallback on the same controller.
 */
package com.pelrito.meet.biz.live.reach

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.live.LiveApi
import reach.ReachPendantController
import reach.ReachResponseCallback

class PendantLifecycleObserver(private val controller: ReachPendantController) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {
        // Each call's disposable is collected and disposed only on destroy, so a pause does not
        // cancel requests started by earlier resumes.
        controller.disposables.add(LiveApi.fetchByType(
            controller.scene,
            "2",
            ReachResponseCallback(this@PendantLifecycleObserver.controller)
        ))
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        controller.disposables.dispose()
    }
}
