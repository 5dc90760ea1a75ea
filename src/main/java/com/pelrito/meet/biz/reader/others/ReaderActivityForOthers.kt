/*
 * A reader entry point for external callers. It reuses ReaderActivity but shows a close icon,
 * hides the menu, and turns off handleOverride on the fragment and its web view.
 */
package com.pelrito.meet.biz.reader.others

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorsavio.meet.R
import com.pelrito.meet.biz.reader.mvp.ReaderActivity

/**
 * 此activity会被第三方项目跳转
 */
@Route(path = "/reader/third/open")
class ReaderActivityForOthers : ReaderActivity() {
    public override fun createFragmentFromIntent(): Fragment? {
        // The base call creates and stores the fragment, so the !! accesses below depend on it
        // running first.
        super.createFragmentFromIntent()

        fragment!!.navigationIconRes = R.drawable._ic_close_black
        fragment!!.toolbar?.setNavigationIcon(R.drawable._ic_close_black)
        fragment!!.menuEnabled = false

        fragment!!.handleOverride = false
        fragment!!.webView?.handleOverride = false
        return fragment
    }

    override fun onBackPressed() {
        fragment?.let {
            // When the fragment asks to finish on Back, the activity leaves with its exit
            // transition instead of the base back handling.
            if(it.finishOnBack){
                finishAfterTransition()
                return
            }
        }
        super.onBackPressed()
    }
}
