/*
 * Fills the profile edit screen from the signed-in account when the presenter is built, then
 * starts the remote loads that complete it. All work happens in init. First the input length
 * filters and the character counter go on, and the cached account fields are copied into the
 * view's binding. The avatar upload view is then marked uploaded when a thumbnail url exists.
 * After that it subscribes to the profile request, requests photo and video media, and finally
 * gives the avatar upload view its callback. The view's binding must therefore already be set when
 * this presenter is constructed.
 */
package com.pelrito.meet.biz.liv.usercenter.profile.mvp

import android.text.InputFilter
import android.text.TextUtils
import android.view.View

import app.account.AccountManager
import app.network2.ApiService
import app.base.BaseView
import app.live.callbacks.AvatarUploadListener
import app.live.callbacks.CharCountWatcher
import app.live.callbacks.FileChooserCallback
import app.live.callbacks.ProfileResponseCallback
import app.dispatch.ServiceFactory
import functions.RxFunctions
import app.listener.ValueReceiver
import io.reactivex.android.schedulers.AndroidSchedulers
import observers.CallbackObserver
import app.live.ResponseBaseCallbackRelay
import app.live.ErrorConsumer
import schedulers.IoScheduler
class ProfileEditPresenter(
    @JvmField var activity: ProfileEditActivity,
    @JvmField var view: com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditView
) : BaseView {
    /**
     * True only when the account had a non-empty avatar thumbnail url at construction; otherwise
     * it stays false.
     */
    @JvmField
    var hasAvatar = false
    @JvmField
    var photoUrls: List<String>? = null

    init {
        view.binding.signInput.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(30)))
        view.binding.nicknameInput.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(300)))
        // A missing account or user info falls back to empty text for this field and each one
        // below; about itself may still be null, hence the null-safe length.
        val introStr: String? =
            if (AccountManager.accountInfo?.userInfo != null) AccountManager.accountInfo!!.userInfo!!.about else ""
        val length = if (introStr == null) 0 else introStr.length
        // The counter starts from the stored about text against nicknameInput's 300 limit, e.g. 42
        // characters shows "42 / 300" and a null about shows "0 / 300".
        view.binding.titleText.setText("$length / 300")
        // The watcher is attached before setText, so the initial text also passes through it.
        view.binding.nicknameInput.addTextChangedListener(CharCountWatcher(view))
        view.binding.nicknameInput.setText(introStr)
        view.binding.signInput.setText(
            if (AccountManager.accountInfo?.userInfo != null) AccountManager.accountInfo!!.userInfo!!.nickname else ""
        )
        view.binding.cancelText.setText(
            if (AccountManager.accountInfo?.userInfo != null) AccountManager.accountInfo!!.userInfo!!.birthday else ""
        )
        view.binding.birthText.setText(
            if (AccountManager.accountInfo?.userInfo != null) AccountManager.accountInfo!!.userInfo!!.language else ""
        )

        var avatar: String? = ""
        if (AccountManager.accountInfo?.userInfo != null) {
            avatar = AccountManager.accountInfo!!.userInfo!!.avatarThumbUrl
        }
        // An empty or null thumbnail url leaves hasAvatar false and the upload view in its own
        // starting state.
        if (!TextUtils.isEmpty(avatar)) {
            hasAvatar = true
            val isSuccess = !TextUtils.isEmpty(avatar)
            if (isSuccess) {
                view.binding.avatarUpload.updateStatus("upload_success", avatar)
            } else {
                view.binding.avatarUpload.updateStatus("upload_success", null)
            }
        }

        // The photo container shows only when the launching intent set open_back_pressed to true;
        // a missing extra counts as false.
        view.binding.photoContainer.setVisibility(
            if (activity.getIntent().getBooleanExtra(
                    "open_back_pressed",
                    false
                )
            ) View.VISIBLE
            else View.GONE
        )

        // Load the profile; success and error are both relayed to the same callback
        val profileCallback = ProfileResponseCallback(this)
        // The request is subscribed on the IO scheduler and observed on the main thread, so
        // profileCallback runs on the UI thread for both results and errors.
        ServiceFactory.create(
            "https://app.service.example",
            "HOST",
            "https://app.service.example",
            ApiService::class.java
        ).profile.subscribeOn(
            IoScheduler.IO
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            CallbackObserver(
                ResponseBaseCallbackRelay(3, profileCallback),
                ErrorConsumer(3, profileCallback),
                RxFunctions.EMPTY_ACTION,
                RxFunctions.EMPTY_CONSUMER
            )
        )

        // Photo and video requests each read the media list from AccountManager separately. Photos
        // answer through a ValueReceiver cast to a ValueCallback of MediaUpload lists, and videos
        // answer through FileChooserCallback.
        val photoMedia = AccountManager.getMediaList()
        MediaUpload.requestPhotoMedia(ValueReceiver(this, 1) as android.webkit.ValueCallback<ArrayList<MediaUpload>>, photoMedia)

        val videoMedia = AccountManager.getMediaList()
        MediaUpload.requestVideoMedia(FileChooserCallback(this), videoMedia)

        if (view != null) {
            // Avatar upload events from the view reach this presenter through
            // AvatarUploadListener.
            view.binding.avatarUpload.callback = AvatarUploadListener(this)
        }
    }
}
