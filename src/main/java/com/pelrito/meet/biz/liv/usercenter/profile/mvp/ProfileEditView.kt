/*
 * Builds the profile edit screen by inflating EditProfileBinding from the activity, gating avatar
 * and nickname editing on remote config and account grade, and setting labels and click handlers.
 * The binding is assigned during init, so ProfileEditPresenter, which reads it in its own init,
 * has to be constructed after this view. Shared state lives in public fields. editing is raised
 * when the avatar upload asks for an image, and photoUploadView is filled in by
 * PhotoUploadView.startUpload. Gating applies only to type-two accounts; for other accounts the
 * bottom layout is hidden and the avatar and nickname controls keep their layout defaults.
 */
package com.pelrito.meet.biz.liv.usercenter.profile.mvp

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import app.account.AccountManager
import app.live.callbacks.ScrollLockTouchListener
import app.config.RemoteConfig
import app.databinding.EditProfileBinding
import app.gift3.PageClickListener
import app.gift3.GiftClickListener
import guardian.GuardianClickHandler
import app.imageload.DrawableHelper
import app.level.adapter.ClickHandler
import statusbar.StatusBarUtil
import strings.StringResources
import app.profile.upload.PhotoListAdapter
import app.profile.upload.VideoListAdapter
import app.account.util.ContentLengthResolver

import com.lorsavio.meet.R
import com.pelrito.meet.biz.account.AccountInfo
import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadView
import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadView
import com.pelrito.meet.biz.liv.usercenter.widget.AvatarUploadView

class ProfileEditView(activity: ProfileEditActivity) {
    @JvmField
    var activity: ProfileEditActivity? = null
    @JvmField
    var presenter: ProfileEditPresenter? = null

    @JvmField
    var photoHandler: PhotoListAdapter? = null
    @JvmField
    var videoHandler: VideoListAdapter? = null

    /** The photo grid's adapter, under the name the media result handler uses ([photoHandler]). */
    var adapter: PhotoListAdapter?
        get() = photoHandler
        set(value) {
            photoHandler = value
        }

    /**
     * Set to true by the avatar upload listener in init; nothing in this class resets it.
     */
    @JvmField
    var editing = false

    /**
     * Receives the PhotoUploadView whose upload PhotoUploadView.startUpload last started, reached
     * through the photo adapter's listener.
     */
    @JvmField
    var photoUploadView: PhotoUploadView? = null
    @JvmField
    var videoUploadView: VideoUploadView? = null
    /**
     * Assigned in init; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EditProfileBinding

    init {
        this.activity = activity

        val layoutInflater = activity.getLayoutInflater()
        val binding = EditProfileBinding.inflate(layoutInflater)


        this.binding = binding

        if (ContentLengthResolver.isTypeTwoAccount()) {
            binding.bottomLayout.setVisibility(View.VISIBLE)
            // Avatar editing defaults to on ("1") unless remote config says otherwise, and a
            // second key supplies the minimum grade.
            val modifyEnable: String = RemoteConfig.Holder.INSTANCE.getString(
                "anchor_avatar_update", "1"
            )

            val lowestGrade: Int = RemoteConfig.Holder.INSTANCE
                .getInt(0, "anchor_avatar_update_lowest_grade")

            if (TextUtils.equals("1", modifyEnable)) {
                var myGrade = 0
                val info: AccountInfo? = AccountManager.accountInfo
                if (info != null) {
                    val userInfo = info.userInfo
                    if (userInfo != null) {
                        // A missing account, user info or grade counts as grade 0.
                        myGrade = userInfo.grade ?: 0
                    }
                }
                // Example: grade 5 with a lowest grade of 3 enables upload, while grade 2 disables
                // it. The button is hidden in every branch; only the enabled flag differs.
                if (myGrade >= lowestGrade) {
                    binding.avatarUpload.setUploadEnabled(true)
                    binding.avatarUpload.hideButton()
                } else {
                    binding.avatarUpload.hideButton()
                    binding.avatarUpload.setUploadEnabled(false)
                }
            } else {
                binding.avatarUpload.hideButton()
                binding.avatarUpload.setUploadEnabled(false)
            }

            // Nickname editing defaults to off ("0"), the reverse of the avatar default.
            val modifyNicknameenable: String = RemoteConfig.Holder.INSTANCE.getString(
                "anchor_nickname_update", "0"
            )
            val NickLowestGrade: Int = RemoteConfig.Holder.INSTANCE
                .getInt(0, "anchor_nickname_update_lowest_grade")
            if (TextUtils.equals("1", modifyNicknameenable)) {
                var myGrade = 0
                val info: AccountInfo? = AccountManager.accountInfo
                if (info != null) {
                    val userInfo = info.userInfo
                    if (userInfo != null) {
                        myGrade = userInfo.grade ?: 0
                    }
                }
                // Below the grade, the nickname field (signInput) stops taking clicks and focus;
                // at or above it, the field keeps its layout settings. For example, grade 3 with a
                // lowest grade of 5 locks it.
                if (myGrade < NickLowestGrade) {
                    binding.signInput.setClickable(false)
                    binding.signInput.setFocusable(false)
                }
            } else {
                binding.signInput.setClickable(false)
                binding.signInput.setFocusable(false)
            }
        } else {
            binding.bottomLayout.setVisibility(View.GONE)
        }

        // The top padding equals the status bar height, so the header content starts below the
        // status bar.
        binding.heightLayout.setPadding(
            0,
            StatusBarUtil.getStatusBarHeight(binding.getRoot().getContext()),
            0,
            0
        )

        // Both lists start hidden, and every label below comes from StringResources by key rather
        // than from layout text.
        binding.tagList.setVisibility(View.GONE)
        binding.photoList.setVisibility(View.GONE)
        binding.confirmText.setText(StringResources.getString("persional_information"))
        binding.regionText.setText(StringResources.getString("title_information"))
        binding.schoolText.setText(StringResources.getString("my_photos"))
        binding.counterText.setText(StringResources.getString("video"))
        binding.tipText.setText(StringResources.getString("nick_name"))
        binding.weightText.setText(StringResources.getString("date_of_birth"))
        binding.languageText.setText(StringResources.getString("lang"))
        binding.heightText.setText(StringResources.getString("about_me"))
        binding.nicknameInput.setHint(StringResources.getString("hello"))
        binding.genderText.setText(StringResources.getString("submit"))

        // A rounded background with radius 10 in color_1A1A1A is built in code for the info block.
        binding.infoLayout.setBackground(
            DrawableHelper.createRoundedDrawable(
                activity, activity.getColor(R.color.color_1A1A1A), 10
            )
        )


        // The avatar upload picks its image through the activity; ProfileEditActivity hands the
        // result to the upload only while editing.
        binding.avatarUpload.listener = object : AvatarUploadView.UploadClickListener {
            override fun onUploadRequested() {
                editing = true
            }
        }
        binding.birthLayout.setOnClickListener(GuardianClickHandler(this, 3))
        binding.signLayout.setOnClickListener(com.facebook.login.h_2(this, 4))
        binding.genderLayout.setOnClickListener(ClickHandler(this, 3))
        binding.nicknameInput.setOnTouchListener(ScrollLockTouchListener(this))
        binding.genderText.setOnClickListener(GiftClickListener(this, 2))
        binding.photoContainer.setOnClickListener(PageClickListener(this, 2))
    }

    /**
     * Does nothing when the input method service is unavailable. Flag 2 is
     * InputMethodManager.HIDE_NOT_ALWAYS, and signInput's window token identifies the screen's
     * window.
     */
    fun hideKeyboard() {
        val imm = binding.getRoot().getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (null != imm) {
            imm.hideSoftInputFromWindow(binding.signInput.getWindowToken(), 2)
        }
    }
}
