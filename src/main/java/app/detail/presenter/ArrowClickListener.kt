/*
 * On click, asks the presenter's detail view, if one is attached, to show its loading state.
 */
package app.detail.presenter

import android.view.View

/**
 * The back arrow: the presenter closes the profile.
 */
class ArrowClickListener(private val target: DetailPresenter, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        target.detailView?.showLoading()
    }
}
