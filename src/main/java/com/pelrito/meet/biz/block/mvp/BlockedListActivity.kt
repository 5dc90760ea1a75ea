/*
 * Shows the blocked-users screen, opened through its router path, by placing a BlockedListFragment
 * in the layout's container. onCreate sets the layout, then makes the window draw edge to edge
 * under a transparent status bar. It pads the title bar down by the status bar height so the title
 * stays below it. The back button finishes the activity, and the title text is looked up by key.
 */
package com.pelrito.meet.biz.block.mvp

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import blockedlist.BlockedListFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorsavio.meet.R
import com.pelrito.meet.base.BaseActivity
import statusbar.StatusBarHelper
import strings.StringResources

@Route(path = "/user/blockedlist")
open class BlockedListActivity : BaseActivity(){
    /**
     * Declared final, so subclasses of this open class cannot replace this setup.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout._activity_blocked_list)
        allowDefaultBack = true
        StatusBarHelper.setDecorFitsSystemWindows(window,false)
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for statusBarColor to take effect; the layout flags let content extend under the
        // bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.argb(0, 0, 0, 0)
        var fragmentManager: FragmentManager = supportFragmentManager
        var transaction: FragmentTransaction? = fragmentManager.beginTransaction()
        // Added only on first creation; a recreated activity keeps the fragment restored by the
        // fragment manager.
        if (savedInstanceState == null) transaction?.add(R.id.fragment_container, BlockedListFragment())
        transaction?.commit()
        // The window no longer fits system windows, so without this top padding the title would
        // sit under the status bar.
        findViewById<View>(R.id.title).setPadding(0,StatusBarHelper.getStatusBarHeight(currentActivity),0,0)
        findViewById<View>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<AppCompatTextView>(R.id.title_tv).text = StringResources.getString("user_center_blocked_list")
    }
}
