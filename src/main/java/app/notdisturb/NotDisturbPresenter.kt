/*
 * Runs the two do-not-disturb switches of a settings page, one for messages ("im") and one for
 * calls ("call"), plus its logout, delete-account and app-settings actions. Turning a switch on
 * first asks for confirmation in a ConfirmDialog. Confirming, or turning a switch off, sends both
 * flags to the server, with the unchanged one copied from the stored account info. On success the
 * change is logged and the user relation is fetched again through UserInfoCallback. On cancel,
 * failure or a non-zero code, refreshSwitchStates redraws both switches from AccountManager, which
 * holds the flags.
 */
package app.notdisturb

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.account.AccountManager
import app.account.AccountUserInfoCallback
import app.analytics.EventType
import app.welroro.WelroRoHolder
import app.dialog.BaseDialog
import app.dialog.LoadingDialogController
import app.dialog.ConfirmDialog
import app.json.GsonHolder
import app.network2.ApiService
import app.network2.BaseResponseHandler
import app.network2.SocialApi
import app.retrofit.RetrofitProvider
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.network.SwitchNotDisturbArgs
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.NotDisturbEventLog
import io.reactivex.android.schedulers.AndroidSchedulers
import strings.StringResources
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * view is typed as SettingsScreen but starts as the SettingPage passed in, which the casts to
 * SettingPage below depend on.
 */
class NotDisturbPresenter(activity: Activity, view: SettingPage) : SettingsView {

    var activity: Activity = activity

    /** Hands a presenter to the tasks that work on it later, such as [FinishRunnable]. */
    interface Holder {
        val presenter: NotDisturbPresenter
    }
    var view: SettingsScreen = view

    init {

        val strategyManager = StrategyManager.Holder.INSTANCE
        // The first row shows only when the strategy's imNotDisturbEnabled is set and the second
        // only when callNotDisturbEnabled is set; both are read once, at construction.
        view.binding.googleTranslateItem.visibility =
            if (strategyManager.getStrategy().imNotDisturbEnabled) View.VISIBLE else View.GONE
        (this.view as SettingPage).binding.chatpadTranslateItem.visibility =
            if (strategyManager.getStrategy().callNotDisturbEnabled) View.VISIBLE else View.GONE

        // Switches start from the stored account flags; the same call undoes a toggle after a
        // cancel or a failed request.
        refreshSwitchStates()
    }

    /**
     * A missing account or user info shows both switches off.
     */
    fun refreshSwitchStates() {
        (view as SettingPage).binding.imSwitch.setChecked(AccountManager.accountInfo?.getUserInfo()?.isSwitchNotDisturbIm ?: false)
        (view as SettingPage).binding.callSwitch.setChecked(AccountManager.accountInfo?.getUserInfo()?.isSwitchNotDisturbCall ?: false)
    }

    /**
     * type must be "call" or "im"; any other value gives an empty title and content, and
     * confirming then sends nothing.
     */
    fun showConfirmDialog(type: String) {

        val title = when (type) {
            "call" -> StringResources.get("title_call_nodisturb")
            "im" -> StringResources.get("title_im_nodisturb")
            else -> ""
        }
        val content = when (type) {
            "call" -> StringResources.get("call_nodisturb_tip")
            "im" -> StringResources.get("im_nodisturb_tip")
            else -> ""
        }
        val confirmText: String? = StringResources.get("confirm")
        val cancelText: String? = StringResources.get("cancel")
        val dialog = ConfirmDialog()
        dialog.cancelOnTouchOutside = true
        dialog.gravity = 17
        val args = Bundle()
        args.putString("title", title)
        args.putString("content", content)
        args.putString("confirm_button_text", confirmText)
        args.putString("concel_button_text", cancelText)
        dialog.arguments = args
        dialog.dialogCallback = object : BaseDialog.DialogCallback<Void?> {
            public override fun onContentReady(view: View) {
            }

            public override fun onConfirm() {
                // Confirming turns only the chosen flag on; the other flag keeps its stored value.
                if (type == "call") {
                    switchCallNotDisturb(type, true)
                } else if (type == "im") {
                    switchImNotDisturb(type, true)
                }
            }

            public override fun onCancel() {
                // Cancelling resets both switches from the stored flags, so the on state waiting
                // for confirmation is dropped.
                refreshSwitchStates()
            }

            public override fun onDismiss() {
            }
        }
        dialog.show((activity as FragmentActivity).getSupportFragmentManager())
    }

    /**
     * Both flags are always sent: the call flag takes isCall and the im flag keeps its stored
     * value, false without account info; turning calls on with im stored true sends call true, im
     * true.
     */
    fun switchCallNotDisturb(type: String, isCall: Boolean) {
        val args = SwitchNotDisturbArgs()
        args.isSwitchNotDisturbCall = isCall
        args.isSwitchNotDisturbIm = 
            AccountManager.accountInfo?.getUserInfo()?.isSwitchNotDisturbIm ?: false
        
        sendNotDisturbRequest(type, args)
    }

    fun switchImNotDisturb(type: String, isIm: Boolean) {
        val args = SwitchNotDisturbArgs()
        args.isSwitchNotDisturbIm = isIm
        args.isSwitchNotDisturbCall = 
            AccountManager.accountInfo?.getUserInfo()?.isSwitchNotDisturbCall ?: false
        
        sendNotDisturbRequest(type, args)
    }

    /**
     * Shows a loading dialog, posts args as JSON on the io scheduler and handles the result on the
     * main thread.
     */
    fun sendNotDisturbRequest(type: String, args: SwitchNotDisturbArgs) {
        val loadingDialog = LoadingDialogController(activity)
        loadingDialog.show()
        val handler: BaseResponseHandler<BaseResponse<*>> = object : BaseResponseHandler<BaseResponse<*>>() {
            public override fun onError(error: Throwable) {
                super.onError(error)
                loadingDialog.dismiss()
                refreshSwitchStates()
            }

            public override fun onResponse(response: BaseResponse<*>?) {
                super.onResponse(response)
                // Only code 0 counts as success; a null response, another code or a network error
                // dismisses the dialog and restores the switches.
                if (response != null && response.code == 0) {
                    val event = NotDisturbEventLog()
                    if (type == "call") {
                        event.event = "call_switch"
                    } else if (type == "im") {
                        event.event = "im_switch"
                    }
                    // Flags are logged as the strings "true" or "false", taken from the args that
                    // were sent.
                    event.isSwitchNotDisturbIm = (args.isSwitchNotDisturbIm.toString())
                    event.isSwitchNotDisturbCall = (args.isSwitchNotDisturbCall.toString())
                    LogServer.instance.logByType(EventType.NotDisturbEvent, event)
                    loadingDialog.dismiss()
                    val listener = UserInfoCallback(this@NotDisturbPresenter, loadingDialog)
                    // Fetches the relation of the current user for UserInfoCallback, which gets
                    // this presenter and the dialog; the !! calls throw if account info, user info
                    // or userId is null.
                    SocialApi.getUserRelation(
                        AccountManager.accountInfo!!.getUserInfo()!!.userId!!,
                        AccountUserInfoCallback(listener)
                    )
                } else {
                    loadingDialog.dismiss()
                    refreshSwitchStates()
                }
            }
        }
        // The body is the Gson JSON of args, so both flags travel in every request.
        val jsonBody: String = GsonHolder.gson.toJson(args)
        RetrofitProvider.create("https://api.service.example",
            "HOST", "https://api.service.example", ApiService::class.java)
            .removeHarddiskTopValue(jsonBody.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handler.onResponse(it) },
                { handler.onError(it) }
            )
    }

    /**
     * Turning the im flag on needs confirmation first; turning it off sends the request at once.
     */
    public override fun setChatpadTranslate(enable: Boolean) {
        if (enable) {
            showConfirmDialog("im")
        } else {
            switchImNotDisturb("im", false)
        }
    }

    /**
     * Same flow for the call flag.
     */
    public override fun setGoogleTranslate(enable: Boolean) {
        if (enable) {
            showConfirmDialog("call")
        } else {
            switchCallNotDisturb("call", false)
        }
    }

    public override fun deleteAccount() {
        // If floatHelper reports floating, hangUp runs before AccountManager.deleteAccount is
        // called.
        val floatHelper: WelroRoHolder = WelroRoHolder.InstanceHolder.instance
        if (floatHelper.floating) {
            floatHelper.hangUp()
        }
        AccountManager.deleteAccount(object : BaseResponseHandler<BaseResponse<*>>() {
            public override fun onResponse(response: BaseResponse<*>?) {
                super.onResponse(response)
                AndroidSchedulers.mainThread().scheduleDirect(object : Runnable {
                    public override fun run() {
                    }
                })
            }
        })
    }

    public override fun onSettingClick() {
        try {
            // Opens the system app-details settings screen for this package.
            val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = android.net.Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        } catch (e: Exception) {
            // A device without the settings page leaves the tap without effect.
            e.printStackTrace()
        }
    }

    public override fun restartApp() {
        // Nothing happens while floatHelper reports floating; otherwise AccountManager.logout is
        // called.
        val floatHelper: WelroRoHolder = WelroRoHolder.InstanceHolder.instance
        val floating = floatHelper.floating
        if (floating) {
            return
        }
        if (floating) {
            floatHelper.hangUp()
        }
        AccountManager.logout(object : BaseResponseHandler<BaseResponse<*>>() {
            public override fun onResponse(response: BaseResponse<*>?) {
                super.onResponse(response)
                AndroidSchedulers.mainThread().scheduleDirect(object : Runnable {
                    public override fun run() {

                    }
                })
            }
        })
    }

    public override fun showDeleteAccountDialog() {
    }

    /** Log out, once the user confirms it. */
    public override fun showLogoutDialog() {
        val dialog = ConfirmDialog()
        dialog.cancelOnTouchOutside = true
        dialog.gravity = 17
        dialog.arguments = Bundle().apply {
            putString("content", StringResources.get("logout_confirm"))
            putString("confirm_button_text", StringResources.get("logout"))
            putString("concel_button_text", StringResources.get("cancel"))
        }
        dialog.dialogCallback = object : BaseDialog.DialogCallback<Void?> {
            override fun onContentReady(view: View) {}
            // Confirming goes through restartApp, so no logout happens while floating.
            override fun onConfirm() = restartApp()
            override fun onCancel() {}
            override fun onDismiss() {}
        }
        dialog.show((activity as FragmentActivity).getSupportFragmentManager())
    }
}
