/*
 * Profile editing screen registered at "/anchor/profile". onCreate builds a ProfileEditView,
 * stores it in a ProfileHolder, connects a ProfileEditPresenter to it, and shows its binding root.
 * onActivityResult sends each returned result to the view's photo upload view and video upload
 * view when they are present. It also sends the result to the avatar upload while editing is on.
 */
package com.pelrito.meet.biz.liv.usercenter.profile.mvp

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelrito.meet.base.BaseActivity
import app.profile.ProfileHolder
import statusbar.StatusBarUtil

@Route(path = "/anchor/profile")
class ProfileEditActivity : BaseActivity() {

    /**
     * onActivityResult reads this holder, so it must be set, as onCreate does, before any result
     * arrives.
     */
    lateinit var profileHolder: ProfileHolder

    /**
     * Every present target gets the same requestCode, resultCode and data, and each receiver
     * decides whether the result is its own.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val homeFragment = profileHolder.profileFragment
        if (homeFragment != null) {
            if (homeFragment.photoUploadView != null) {
                homeFragment.photoUploadView!!.onActivityResult(requestCode, resultCode, data)
            }
            if (homeFragment.videoUploadView != null) {
                homeFragment.videoUploadView!!.handleActivityResult(requestCode, resultCode, data)
                // The video upload view is dropped after one result, so later results skip it
                // until it is set again.
                homeFragment.videoUploadView = null
            }
            // The avatar upload sees results only while the view's editing flag is true.
            if (homeFragment.editing) {
                homeFragment.binding.avatarUpload.handleActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileHolder = ProfileHolder()
        // Default back handling follows the "open_back_pressed" extra and is off when the extra is
        // missing.
        allowDefaultBack = intent.getBooleanExtra("open_back_pressed", false)
        StatusBarUtil.StatusBarHelper.setLightStatusBar(window, false)
        // Transparent status bar with the content laid out behind it
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.argb(0, 0, 0, 0)

        val profileFragment = ProfileEditView(this)
        profileHolder.profileFragment = profileFragment

        val profilePresenter = ProfileEditPresenter(this, profileFragment)
        // The view and the presenter now point at each other.
        profileFragment.presenter = profilePresenter

        // profileFragment was assigned just before, so the !! does not fail here.
        setContentView(profileHolder.profileFragment!!.binding.root)
    }

    override fun getPageName(): String {
        return "my_info_edit_stay"
    }
}
