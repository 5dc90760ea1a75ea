/*
 * Runs the visitor login for the login screen and decides where to go once it succeeds. login()
 * sends the device's Android ID as the token to the login endpoint off the main thread.
 * LoginResponseCallback handles the result on the main thread, stores the account and asks for the
 * user's relations. On success, that request's callback sets loginSucceeded and calls
 * navigateIfReady, which leaves the screen only when termsAccepted is also true. setupPolicyText
 * builds the tappable terms and privacy text.
 */
package app.follow

import app.account.AccountManager
import app.analytics.EventType
import android.content.Intent
import android.provider.Settings
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.core.content.ContextCompat
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.login.LoginActivity
import com.pelrito.meet.biz.login.LoginRequest
import com.pelrito.meet.biz.registration.RegistrationActivity
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.utils.logger.LogServer
import app.common.JsonUtil
import app.dialog.LoadingDialogController
import app.live.ErrorConsumer
import app.live.ResponseConsumer
import prefs.Prefs
import app.retrofit.RetrofitProvider
import strings.StringResources

class LoginViewModel : ViewModel() {

    // ── Fields ──────────────────────────────────────────────────────────
    var activity: LoginActivity? = null
    /**
     * Must be true, together with loginSucceeded, before navigateIfReady opens the next screen.
     */
    var termsAccepted: Boolean = false
    /**
     * Set by LoginSuccessCallback once the user info has been applied.
     */
    var loginSucceeded: Boolean = false
    /**
     * Stops login() from running twice; LoginResponseCallback clears it on both success and error,
     * so a later call can try again.
     */
    var loginInProgress: Boolean = false
    /**
     * Each login() call creates a new one, which navigateIfReady or the callbacks' onError
     * dismiss.
     */
    var loadingDialog: LoadingDialogController? = null

    /** Observable loading flag, set when login starts from the terms dialog. */
    var loadingFlag: ObservableField<Boolean> = ObservableField<Boolean>(false)

    /** Live loading state of the login screen. */
    var loadingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    // ── Public API ──────────────────────────────────────────────────────
    fun login() {
        // Log the visitor login event
        LogServer.instance.logByType(
            EventType.ClientEvent,
            ClientEventLog("login", "visitor")
        )

        // Read through the application's content resolver, so the activity is not needed to get
        // the token.
        val androidId: String = Settings.Secure.getString(
            App.instance!!.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // A second call while a request is pending returns here, before any dialog or request is
        // created.
        if (loginInProgress) return
        loginInProgress = true

        // The !! reads when building the map below rely on both fields being set here.
        val loginRequest = LoginRequest().apply {
            oauthType = "4"
            token = androidId
        }

        loadingDialog = LoadingDialogController(activity)
        loadingDialog?.dialog?.setCancelable(true)
        loadingDialog?.show()

        // One object serves as both the success and the error consumer, so loginInProgress is
        // reset on either path.
        val responseCallback = LoginResponseCallback(this)

        val params = mapOf(
            "oauthType" to loginRequest.oauthType!!,
            "token" to loginRequest.token!!
        )
        // The request body is a JSON object with exactly two keys, oauthType and token.
        val json: String = JsonUtil.toJson(params)

        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can show toasts, dismiss dialogs and start activities.
        RetrofitProvider
            .create(
                "https://app.server.example",
                "HOST",
                "https://app.server.example",
                FollowApi::class.java
            )
            .login(http.RequestBodies.create(json))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    ResponseConsumer(2, responseCallback),
                    ErrorConsumer(2, responseCallback),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
            )
    }

    companion object {

        /**
         * Builds the sentence part1, then a Terms of Use link (part2), a space and part3, then a
         * Privacy Policy link (part4). Each span covers 0 to the length of its own
         * SpannableString, so only those two pieces react to taps after they are appended.
         */
        fun setupPolicyText(viewModel: LoginViewModel, tvPolicy: AppCompatTextView) {
            val part1 = StringResources.getString("login_policy_part_1")
            val part2 = StringResources.getString("login_policy_part_2")
            val policySpan = SpannableString(part2)
            val part3 = StringBuilder().append(' ').append(
                StringResources.getString("login_policy_part_3")
            ).toString()
            val part4 = StringResources.getString("login_policy_part_4")
            val term = SpannableString(part4)

            // Three spans cover the same full range: a click handler, a transparent background and
            // a fixed text colour. The same three are applied to term below.
            policySpan.setSpan(TermsOfUseSpan(), 0, policySpan.length, 33)
            val bg: Int = ContextCompat.getColor(
                viewModel.activity!!,
                R.color.ps_color_transparent
            )
            policySpan.setSpan(BackgroundColorSpan(bg), 0, policySpan.length, 33)
            val fg: Int = ContextCompat.getColor(
                viewModel.activity!!,
                R.color.color_333333
            )
            policySpan.setSpan(ForegroundColorSpan(fg), 0, policySpan.length, 33)

            term.setSpan(PrivacyPolicySpan(), 0, term.length, 33)
            val bg2: Int = ContextCompat.getColor(
                viewModel.activity!!,
                R.color.ps_color_transparent
            )
            term.setSpan(BackgroundColorSpan(bg2), 0, term.length, 33)
            val fg2: Int = ContextCompat.getColor(
                viewModel.activity!!,
                R.color.color_333333
            )
            term.setSpan(ForegroundColorSpan(fg2), 0, term.length, 33)

            // setText followed by appends in this order fixes the reading order of the sentence.
            tvPolicy.setText(part1)
            tvPolicy.append(policySpan)
            tvPolicy.append(part3)
            tvPolicy.append(term)
            // Without LinkMovementMethod, taps never reach the ClickableSpan onClick handlers.
            tvPolicy.movementMethod = LinkMovementMethod.getInstance()
            tvPolicy.isLongClickable = false
        }

        @JvmStatic
        fun navigateIfReady(viewModel: LoginViewModel) {
            // Both flags are needed, so the first call that finds both true navigates and finishes
            // the activity.
            if (viewModel.termsAccepted && viewModel.loginSucceeded) {
                val shared = viewModel.activity
                // Records under "SUGAR_Setting" that the licence was agreed to.
                Prefs.putBoolean(
                    shared,
                    "SUGAR_Setting",
                    "has_login_license_agreed",
                    true
                )
                viewModel.loadingDialog?.dismiss()
                val info = AccountManager.accountInfo
                // A missing account or a null isFirstRegister counts as false and leads to the
                // home screen.
                if (info?.isFirstRegister ?: false) {
                    val ctx1 = viewModel.activity
                    ctx1?.startActivity(
                        Intent(ctx1, RegistrationActivity::class.java)
                    )
                } else {
                    val intent = Intent(viewModel.activity, HomeActivity::class.java)
                    val info2 = AccountManager.accountInfo
                    intent.putExtra(
                        "need_show_first_launch",
                        info2?.isFirstRegister ?: false
                    )
                    viewModel.activity?.startActivity(intent)
                }
                // Runs after either branch, so the login screen is closed whichever screen opens.
                viewModel.activity?.finish()
            }
        }
    }
}
