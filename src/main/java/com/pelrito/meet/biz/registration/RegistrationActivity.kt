/*
 * Hosts the registration screen: onCreate puts a RegistrationView into a new holder, wires a
 * RegistrationPresenter to it and shows its root layout. Later callbacks reach the form only
 * through that holder.
 */
package com.pelrito.meet.biz.registration

import android.content.Intent
import android.os.Bundle
import com.lorsavio.meet.R
import com.pelrito.meet.base.BaseActivity
import statusbar.StatusBarHelper
import app.home.ViewClickHandler
import registration.RegistrationHolder
import registration.RegistrationPresenter
import registration.RegistrationView
import statusbar.StatusBarUtil

class RegistrationActivity : BaseActivity() {
    /**
     * Assigned in onCreate; any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var mHolder: RegistrationHolder

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val view = mHolder.view
        // Results go to the avatar upload widget only when a view exists and has a selected
        // avatar; otherwise they are dropped.
        if (view != null && view.hasSelectedAvatar) {
            view.binding.avatarUpload.handleActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = RegistrationHolder()
        mHolder = holder

        StatusBarUtil.setLightMode(window, false)
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.color_1A1A1A))

        holder.view = RegistrationView(this)
        // The view must exist before the presenter, which takes it in its constructor and is then
        // set back on the view.
        val presenter = RegistrationPresenter(this, holder.view!!)
        holder.view!!.presenter = presenter
        setContentView(holder.view!!.binding.root)

        StatusBarHelper.applyColor(this, R.color.black, false)
    }

    /** Opens the country picker over the registration form. */
    fun showCountryDialog() {
        // Does nothing while the holder has no view.
        mHolder.view?.let { ViewClickHandler(it, 5).onClick(null) }
    }
}
