/*
 * Hosts a single fragment whose class name arrives in an intent extra, and passes touch, key,
 * window focus and back events to listeners held in a VisibilityCallbackRegistry. The add and
 * remove methods only delegate to that registry, while the event overrides walk its lists.
 * onCreate has to create the registry first, then build the ActivityHelper that onPostCreate and
 * findViewById read later.
 */
package com.pelrito.meet.framework

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import helper.ActivityHelper
import app.visibility.HostEvents
import app.visibility.VisibilityCallbackRegistry
import app.common.ActivityLifecycleHelper
import app.collections.CollectionUtils2

open class BaseHostActivity :
    AppCompatActivity(),
    HostEvents {
    lateinit var mHelper : ActivityHelper
    lateinit var mHostImpl : VisibilityCallbackRegistry

    // Falls back to the helper's content view when the activity itself has no such view.
    final override fun <T : View> findViewById(id: Int): T? {
        var view: View? = super.findViewById(id)
        if (view == null) {
            view = mHelper.contentView?.findViewById(id)
        }
        // A miss in both the window and the helper's content view gives null.
        return view as T?
    }

    final override fun addTouchCallback(callback: HostEvents.TouchCallback) = mHostImpl.addTouchCallback(callback)
    final override fun removeTouchCallback(callback: HostEvents.TouchCallback) = mHostImpl.removeTouchCallback(callback)

    final override fun addWindowFocusCallback(callback:HostEvents.WindowFocusCallback) = mHostImpl.addWindowFocusCallback(callback)
    final override fun removeWindowFocusCallback(callback:HostEvents.WindowFocusCallback) = mHostImpl.removeWindowFocusCallback(callback)

    final override fun addBackPressedCallback(callback: HostEvents.BackPressedCallback) = mHostImpl.addBackPressedCallback(callback)
    final override fun removeBackPressedCallback(callback: HostEvents.BackPressedCallback) = mHostImpl.removeBackPressedCallback(callback)

    /**
     * Returns null when the intent has no fragmentClassKey extra, and then onCreate adds no
     * fragment; subclasses may override this to supply one another way.
     */
    open fun createFragmentFromIntent(): Fragment? {
        return intent?.getStringExtra(fragmentClassKey)
            ?.let { fragmentName ->
                Fragment.instantiate(this, fragmentName, null)
            }
    }

    override fun onBackPressed() {
        // Only the last entry in lifecycleListeners is asked. True consumes the press, while
        // false, or null from an empty list, falls through to the default handling.
        if (CollectionUtils2.lastOrNull(mHostImpl.lifecycleListeners)?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    final override fun addKeyCallback(callback: KeyEvent.Callback) = mHostImpl.addKeyCallback(callback)
    final override fun removeKeyCallback(callback: KeyEvent.Callback) = mHostImpl.removeKeyCallback(callback)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate because callbacks may be added during it, and reading an
        // unassigned lateinit property throws.
        mHostImpl = VisibilityCallbackRegistry(this)
        super.onCreate(savedInstanceState)
        mHelper = ActivityHelper(this)
        mHelper.onActivityCreate()
        // Skipped on recreation, since the fragment manager restores the fragment it added before,
        // and adding it again would make a second copy.
        if (savedInstanceState == null) {
            val fragmentArguments = intent?.extras
            createFragmentFromIntent()
                ?.apply {
                    // Intent extras, including the fragment class name itself, are merged into any
                    // arguments the fragment already has, or become its arguments when it has
                    // none.
                    arguments = arguments
                        ?.also { it.putAll(fragmentArguments) }
                        ?: fragmentArguments
                }?.also {
                    // Added to android.R.id.content under the tag fragment_impl with no back stack
                    // entry, so a back press does not just pop it.
                    supportFragmentManager
                        .beginTransaction()
                        .disallowAddToBackStack()
                        .add(android.R.id.content, it, "fragment_impl")
                        .commit()
                }
        }
    }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs only after the whole onCreate chain, subclass overrides included, has returned.
        mHelper.contentView.attachToActivity(mHelper.activity)
    }

    /**
     * any stops at the first listener that returns true, so later listeners are skipped and super
     * runs only when none consumed the event; the key handlers below follow the same rule.
     */
    final override fun onTouchEvent(event: MotionEvent) =
        mHostImpl.userVisibleListeners.any { it.onTouchEvent(event) } || super.onTouchEvent(event)

    final override fun onKeyUp(keyCode: Int, event: KeyEvent) =
        mHostImpl.keyEventListeners.any { keyHandled -> keyHandled.onKeyUp(keyCode, event) } || super.onKeyUp(keyCode, event)

    final override fun onKeyDown(keyCode: Int, event: KeyEvent) =
        mHostImpl.keyEventListeners.any { keyHandled -> keyHandled.onKeyDown(keyCode, event) } || super.onKeyDown(keyCode, event)

    final override fun onKeyLongPress(keyCode: Int, event: KeyEvent) =
        mHostImpl.keyEventListeners.any { keyHandled -> keyHandled.onKeyLongPress(keyCode, event) } || super.onKeyLongPress(keyCode, event)

    final override fun onKeyMultiple(keyCode: Int, count: Int, event: KeyEvent) =
        mHostImpl.keyEventListeners.any { keyHandled -> keyHandled.onKeyMultiple(keyCode, count, event) } || super.onKeyMultiple(keyCode, count, event)

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus changes cannot be consumed: every listener is told, in list order, after the
        // default handling.
        for (visibilityListener in mHostImpl.visibilityListeners) {
            visibilityListener.onWindowFocusChanged(hasFocus)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityLifecycleHelper.onActivityDestroyed(this)
    }

    /**
     * The key is the fully qualified class name plus a suffix, for example
     * com.pelrito.meet.framework.BaseHostActivity_fragment.
     */
    companion object {
        // Intent extra holding the class name of the fragment to host.
        @JvmField
        val fragmentClassKey = BaseHostActivity::class.java.name + "_fragment"
    }
}
