/*
 * Several unrelated views share one OnClickListener, and the int given at construction decides how
 * the stored vh is cast and what a click does. Types 0 to 2 read a listener or callback off vh and
 * forward the clicked item. Type 3 checks the registration form and submits it. Any other value
 * treats vh as a ChannelDialog and opens its tppJumpUrl. vh and type must match, because every
 * branch casts vh without checking it and a mismatch throws ClassCastException. RecommendAdapter
 * creates one with type 0 for each row it binds.
 */
package app.evaluation

import android.text.TextUtils
import android.view.View
import app.analytics.EventType
import app.common.ToastHelper
import app.dialog.LoadingDialogController
import dialog.ChannelDialog
import app.dispatch.ServiceFactory
import http.RequestBodies
import app.json.GsonHolder
import app.live.CallbackDispatcherEight
import app.live.CallbackDispatcherSix
import app.melritia.MelriTiaDialog
import app.network2.ApiService
import registration.RegisterCallback
import registration.RegistrationPresenter
import registration.RegistrationView
import io.reactivex.android.schedulers.AndroidSchedulers
import observers.CallbackObserver
import schedulers.IoScheduler
import functions.RxFunctions
import strings.StringResources
import com.pelrito.meet.App
import com.pelrito.meet.biz.live.widget.AuditoriumWidget
import com.pelrito.meet.biz.registration.BasicInfoRequest
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.PartyPayment
import java.util.UUID

// Click listener shared by several views; type selects how vh is handled.
class ActionClickListener(
    val vh: Any,
    val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Type 0: vh is a RecommendAdapter, and v.tag holds the row position that
            // onBindViewHolder stored. The adapter's listener must be a TryAnotherDialogListener,
            // because it is cast to one.
            0 -> {
                val recommendAdapter = vh as RecommendAdapter
                val position = v.tag as Int
                val listener = recommendAdapter.listener
                if (listener != null) {
                    val listener1 = listener as TryAnotherDialogListener
                    // The position is checked against the dialog's recommends list, not the
                    // adapter's items. A tag outside that list, such as 5 with 3 recommends, is
                    // ignored.
                    if (position >= 0 && position < listener1.dialog.recommends.size) {
                        val try_another_dialog = listener1.dialog
                        val mListener = try_another_dialog.listener
                        val result =
                            try_another_dialog.recommends[position]
                        // The click goes to the dialog's own listener; the adapter's listener is
                        // used only to reach the dialog.
                        mListener.onRecommendClicked(result)
                    }
                }
            }
            // Type 1 calls the dialog's onFollowStateChanged with its user when that callback is
            // set. user is asserted non-null, so a null user throws NullPointerException.
            1 -> {
                val melriTiaDialog = vh as MelriTiaDialog
                val iOnFollowStateChanged =
                    melriTiaDialog.onFollowStateChanged
                if (iOnFollowStateChanged != null) {
                    iOnFollowStateChanged.invoke(melriTiaDialog.user!!)
                }
            }
            2 -> {
                val auditoriumWidget = vh as AuditoriumWidget
                val auditorList = auditoriumWidget.auditorList
                // Type 2 reports only the first auditor, and only when the list has at least one
                // entry and a listener is set; that auditor's userId is passed along with the
                // item.
                if (auditorList != null && auditorList.size >= 1) {
                    val listener = auditoriumWidget.listener
                    if (listener != null) {
                        val userId = auditorList[0].userId
                        listener.onAuditorClick(auditorList[0], userId)
                    }
                }
            }
            3 -> {
                val registrationView = vh as RegistrationView
                // Type 3 does nothing while the view has no presenter.
                if (registrationView.presenter != null) {
                    val registrationPresenter: RegistrationPresenter = registrationView.presenter!!
                    // Gender is 1 when the male button is selected and 2 otherwise, so a form
                    // where neither button is selected counts as 2.
                    val gender: Int = if (!registrationPresenter.view.binding.maleButton.isSelected) {
                        2
                    } else {
                        1
                    }
                    val filePath = registrationPresenter.selectedAvatarPath
                    // Fields are checked in the order avatar, nickname, birthday, country. Only
                    // the first empty one gets a toast, and the request is sent only when all four
                    // are filled in; the invite code may stay empty.
                    if (TextUtils.isEmpty(filePath)) {
                        ToastHelper.show(StringResources.getString("avatar_empty_tips"))
                    } else {
                        // the nickname box is R.id.nick_name, which the binding holds as signatureInput
                        val nickname: String =
                            registrationPresenter.view.binding.signatureInput.text.toString().trim()
                        // The text is trimmed before the check, so a nickname of only spaces
                        // counts as empty; birthday and country are handled the same way.
                        if (TextUtils.isEmpty(nickname)) {
                            ToastHelper.show(StringResources.getString("nickname_empty_tips"))
                        } else {
                            val birthday: String =
                                registrationPresenter.view.binding.birthdayInput.text.toString()
                                    .trim()
                            if (TextUtils.isEmpty(birthday)) {
                                ToastHelper.show(StringResources.getString("birthday_empty_tips"))
                            } else {
                                val country: String =
                                    registrationPresenter.view.binding.countryInput.text.toString()
                                        .trim()
                                if (TextUtils.isEmpty(country)) {
                                    ToastHelper.show(StringResources.getString("country_empty_tips"))
                                } else {
                                    val inviteCode: String =
                                        registrationPresenter.view.binding.inviteCodeInput.text.toString()
                                            .trim()
                                    // The loading dialog is shown before the request is built and
                                    // is passed to RegisterCallback.
                                    val dialogController: LoadingDialogController =
                                        LoadingDialogController(registrationPresenter.activity)
                                    dialogController.show()
                                    // The request body holds only birthday, country, gender and
                                    // nickname; the avatar path is checked above but not put into
                                    // this request.
                                    val request: BasicInfoRequest = BasicInfoRequest(
                                        birthday,
                                        country,
                                        gender,
                                        nickname
                                    )
                                    // The invite code is not part of BasicInfoRequest. It reaches
                                    // RegisterCallback together with the loading dialog and the
                                    // presenter.
                                    val callback: RegisterCallback =
                                        RegisterCallback(
                                            dialogController,
                                            registrationPresenter,
                                            inviteCode
                                        )
                                    val apiService: ApiService = ServiceFactory.create(
                                        "https://app.videochat.example", "HOST",
                                        "https://app.videochat.example",
                                        ApiService::class.java
                                    )
                                    // The request is turned into JSON with the default Gson, sent
                                    // on the IO scheduler and observed on the Android main thread.
                                    // Both dispatchers are built with 4 and the same callback.
                                    apiService.removeProductTopPrice(
                                        RequestBodies.createBody(
                                            GsonHolder.getDefaultGson().toJson(request)
                                        )
                                    ).subscribeOn(IoScheduler.background).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                            CallbackObserver(
                                                CallbackDispatcherSix(4, callback),
                                                CallbackDispatcherEight(4, callback),
                                                RxFunctions.action,
                                                RxFunctions.completeAction
                                            )
                                        )
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any other type: vh is a ChannelDialog. When its listener is null the click does
                // nothing, even though the listener itself is never called here.
                val tppDialog = vh as ChannelDialog
                if (tppDialog.listener != null) {
                    // A new random UUID is made as tid on every click, and the page opens in
                    // App.ActivityStack.currentActivity.
                    val tid = UUID.randomUUID().toString()
                    app.webdialog.JsBridge.openTppPage(
                        App.ActivityStack.currentActivity,
                        tppDialog.info.tppJumpUrl,
                        tid,
                        "exclusiveOffer"
                    )
                    // The trace text includes the dialog position; for example, position 2 gives
                    // "2 time tpp dialog".
                    LogServer.instance.logByType(
                        EventType.TppTraceEvent,
                        PartyPayment("click", "" + tppDialog.position + " time tpp dialog", "get")
                    )
                }
            }
        }
    }
}
