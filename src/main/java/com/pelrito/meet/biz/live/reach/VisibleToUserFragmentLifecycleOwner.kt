/*
 * Mirrors a fragment's view lifecycle into its own LifecycleRegistry, except that ON_RESUME is
 * forwarded only while the fragment reports itself visible to the user. A
 * FragmentVisibilityCallback is registered on the view's ON_CREATE and removed on its ON_DESTROY.
 * It moves the registry to RESUMED or back to STARTED as visibility changes, so observers of this
 * owner see resume and pause follow visibility rather than the view alone.
 */
package com.pelrito.meet.biz.live.reach

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.base.BaseFragment

/**
 * Lifecycle owner that only reaches RESUMED while [fragment] is visible to the user.
 */
class VisibleToUserFragmentLifecycleOwner(private val fragment: BaseFragment) : LifecycleOwner {
    /**
     * Public so FragmentVisibilityCallback can drive it directly.
     */
    val registry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = registry

    /**
     * Lazy, so a single instance is created on first use, which lets ON_DESTROY remove the same
     * listener that ON_CREATE added.
     */
    private val callbackLazy = lazy {
        FragmentVisibilityCallback(this@VisibleToUserFragmentLifecycleOwner)
    }

    init {
        // Reading viewLifecycleOwner throws when the fragment has no view, so this owner can only
        // be constructed once the fragment's view exists.
        fragment.viewLifecycleOwner.lifecycle.addObserver(
            object :
                LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        // The listener is added before ON_CREATE reaches the registry; until the
                        // registry is STARTED, its visibility calls change nothing.
                        Lifecycle.Event.ON_CREATE -> fragment.userVisibleController.apply {
                            callbackLazy.value?.let { listeners.add(it) }

                        }
                        Lifecycle.Event.ON_DESTROY -> fragment.userVisibleController.apply {
                            callbackLazy.value?.let { listeners.remove(it) }
                        }
                        else -> {}
                    }

                    // Every other event passes straight through; an ON_PAUSE that arrives while
                    // the registry was held at STARTED leaves the state as it is.
                    when (event) { //模拟fragment
                        // setUserVisibleHint 效果
                        Lifecycle.Event.ON_RESUME -> {
                            // Held back while hidden; the registry stays STARTED until the
                            // visibility callback resumes it.
                            if (fragment.userVisibleController.isVisibleToUser) {
                                registry.handleLifecycleEvent(event)
                            }
                        }
                        else -> registry.handleLifecycleEvent(event)
                    }
                }
            }
        )
    }
}
