/*
 * Routes a value to one of several receivers: p picks the branch, and h is cast to the type that
 * branch expects, so a mismatched pair fails with a ClassCastException. Branch 0 forwards a string
 * list to a ValueCallback, 1 shows a gift request from the chat partner, 2 feeds a video call into
 * a state machine, and any other p drives a ticket dialog's 30-second countdown. Used as an
 * observable body, subscribe instead treats h as a Dialog and schedules a DispatchRunnable with
 * the emitter on the main thread.
 */
package app.callrecord

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.webkit.ValueCallback
import app.common.AppContextHolder
import app.call.event.VideoCallManager
import app.dispatch.MediaTaskRunnable
import app.gift2.GiftModel
import app.gift3.GiftSendPresenter
import app.imageload.DrawableHelper
import app.json.GsonHolder
import app.strings.StringsLoader
import app.ui.ticket.TicketPayDialog
import com.google.android.exoplayer2.util.ColorParser
import com.pelrito.meet.biz.gift.GiftAskModel
import com.pelrito.meet.biz.gift.GiftSend
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.biz.liv.model.VideoChatMessage
import functions.ValueConsumer
import strings.StringResources
import io.reactivex.android.schedulers.AndroidSchedulers
import observable.ObservableCreate
import meltenix.DispatchRunnable
import source.EventConsumer
import java.util.concurrent.TimeUnit

class ObservableHandler(val h: Any, val p: Int) : ValueConsumer, EventConsumer<Any?> {
    override fun accept(t: Any?) {
        val b = h

        when (p) {
            0 -> {
                b as ValueCallback<List<String>>
                // A null value is skipped and the callback is not invoked.
                t?.let {
                    t as List<String>
                    b.onReceiveValue(t)
                }
            }
            1 -> {
                b as GiftSendPresenter
                val message = t as VideoChatMessage
                // Only messages from the presenter's current targetId are handled; all others are
                // ignored.
                if (message.fromUserId == b.targetId) {
                    val giftSend = GsonHolder.gson.fromJson(
                        message.content,
                        GiftSend::class.java
                    )
                    // Both code and uuid must be non-empty, or no prompt is shown.
                    if (TextUtils.isEmpty(giftSend.code).not() && TextUtils.isEmpty(giftSend.uuid).not()) {
                        val strings = StringsLoader.strings
                        var askText: String? =
                            if (strings != null && strings.containsKey("chat_ask_gift")) strings["chat_ask_gift"] else ""
                        // fall back to the second string table when the first has no text
                        if (askText.isNullOrEmpty()) {
                            val fallbackStrings = StringsLoader.fallbackStrings
                            if (fallbackStrings != null && fallbackStrings.containsKey("chat_ask_gift")) {
                                askText = fallbackStrings["chat_ask_gift"]
                            }
                        }
                        // With a presenter title "X" and the text "wants a gift", the prompt title
                        // becomes "X wants a gift"; if neither table has text, the title keeps
                        // only a trailing space.
                        val title =
                            b.title + ' ' + askText
                        // Grey rounded background, built with 30 as the corner argument to the
                        // helper.
                        val backDrawable: GradientDrawable =
                            DrawableHelper.createRoundedDrawable(
                                b.context,
                                ColorParser.parseCssColor(
                                    "#3C3C3C"
                                ), 30
                            )
                        val uuid = giftSend.uuid!!
                        // A gift code missing from giftDisplayMap shows nothing and schedules
                        // nothing.
                        GiftModel.giftDisplayMap.get(giftSend.code)?.let {
                            // getIdentifier returns 0 when no mipmap resource with that name
                            // exists.
                            val resourceId =
                                AppContextHolder.context.resources.getIdentifier(
                                    it.imageId,
                                    "mipmap",
                                    AppContextHolder.context.packageName
                                )
                            b.view!!.onGiftAsk(
                                GiftAskModel(
                                    "",
                                    null,
                                    title,
                                    resourceId,
                                    giftSend,
                                    backDrawable,
                                    uuid
                                )
                            )
                            b.view!!.onResult(0)
                            // Once the prompt is shown, MediaTaskRunnable(b, 2) is queued on the
                            // main thread to run 5000 ms (5 s) later.
                            AndroidSchedulers.mainThread().scheduleDirect(
                                MediaTaskRunnable(b, 2),
                                5000, TimeUnit.MILLISECONDS
                            )
                        }
                    }
                }
            }
            2 -> {
                b as VideoCallManager
                // Passes the call as event 1; the call may be null.
                b.stateMachine.dispatchEvent(1, t as VideoCall?)
            }
            else -> {
                b as TicketPayDialog
                val countDown = t as Long?
                b.cancelButton?.let { it.text = "${StringResources.getString("cancel")}(${30 - countDown!!}s)" }
                // Only a tick of exactly 30 marks the dialog paid, dismisses it and reports false
                // to onSelect.
                if (countDown != null && countDown == 30L) {
                    b.paid = true
                    b.dismiss()
                    b.onSelect.invoke(false)
                }
            }
        }
    }

    /**
     * Needs h to be a Dialog; the emitter is handed to DispatchRunnable instead of being signalled
     * here.
     */
    override fun subscribe(emitter: ObservableCreate.Emitter<Any?>) {
        val b = h as Dialog
        AndroidSchedulers.mainThread().scheduleDirect(DispatchRunnable(0, b, emitter))
    }
}
