/*
 * Register tabs with addTab, set fragmentManager, and then call setCurrentTabByTag. Each switch is
 * one transaction that hides the current fragment. It then adds a new fragment into this container
 * under its tag, or shows the one the manager already holds. Tab order is the order of addTab
 * calls, and getCurrentTabIndex reports that order. currentTab and currentTabFragment change only
 * after the transaction is committed.
 */
package com.pelrito.meet.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Holds the home screen's tab pages: one fragment per tag, made on first selection and then
 * shown or hidden as the selected tab changes.
 */
class FragmentTabContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var activity: Activity? = null
    var fragmentManager: FragmentManager? = null

    private val tabs = LinkedHashMap<String, Class<out Fragment>>()

    /** The tag of the tab shown, or null before the first selection. */
    var currentTab: String? = null
        private set

    var currentTabFragment: Fragment? = null
        private set

    init {
        // Fragments are added into this view by its id, so the view needs one; a generated id is
        // used when the layout gives none.
        if (id == NO_ID) id = generateViewId()
    }

    fun addTab(tag: String, fragmentClass: Class<out Fragment>) {
        tabs[tag] = fragmentClass
    }

    /**
     * Returns -1 before the first selection, because the tab keys never contain null.
     */
    fun getCurrentTabIndex(): Int = tabs.keys.indexOf(currentTab)

    /** Shows the tab [tag] (ignored when no tab has that tag). */
    fun setCurrentTabByTag(tag: String?) {
        val fragmentClass = tabs[tag] ?: return
        val manager = fragmentManager ?: return
        // Selecting the tab already shown does nothing, so its fragment isn't hidden and shown
        // again.
        if (tag == currentTab) return
        val transaction = manager.beginTransaction()
        currentTabFragment?.let { transaction.hide(it) }
        // Looking the tag up first reuses a fragment the manager already holds, such as one
        // restored after recreation, instead of adding a second one.
        var fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = manager.fragmentFactory.instantiate(context.classLoader, fragmentClass.name)
            transaction.add(id, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, but such a change can be lost on restore.
        transaction.commitAllowingStateLoss()
        currentTab = tag
        currentTabFragment = fragment
    }
}
