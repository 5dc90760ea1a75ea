/*
 * Handles clicks for several screens with one listener, where type chooses both the branch and the
 * class that target is cast to. A mismatch between type and target's real class fails with
 * ClassCastException at click time, not at construction. Most branches read state from the target
 * and hand it on to a dialog, an activity or a manager. The country-picker branch instead assigns
 * the picker's fields one by one in a fixed order before showing it.
 */
package app.home

import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatManager
import app.databinding.HomeFragmentBinding
import app.gift.AskGiftDialog2
import app.image.setVisibleOrGone
import app.melritia.MelriTiaDialog
import app.valneza.AnchorListAdapter
import com.lorsavio.meet.R
import com.mukesh.countrypicker.CountryPicker
import com.pelrito.meet.App
import com.pelrito.meet.biz.live.logger.GiftEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadView
import com.pelrito.meet.biz.liv.video.mvp.VideoPlayerActivity
import countryselect.CountrySelectedListener
import registration.RegistrationView

class ViewClickHandler(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as ProfileDialog).listener.cancelPending()
            }
            1 -> {
                val holder = target as VideoUploadView
                // Playback needs the upload view to be visible and to have a non-empty path; with
                // no current activity, the click does nothing.
                if (holder.visible && !TextUtils.isEmpty(holder.videoPath)) {
                    if (App.ActivityStack.currentActivity != null) {
                        // Play the uploaded video in the full-screen player
                        val current = App.ActivityStack.currentActivity!!
                        val url = holder.videoPath!!
                        val intent = Intent(current, VideoPlayerActivity::class.java)
                        intent.putExtra("videoUrl", url)
                        current.startActivity(intent)
                    }
                }
            }
            2 -> {
                (target as View).setVisibleOrGone(false)
            }
            3 -> {
                val holder = target as MelriTiaDialog
                // A null user ends the click silently; otherwise onProfileChanged, when set, takes
                // precedence over the chat alert.
                val user = holder.user ?: return
                val form = holder.onProfileChanged
                if (form != null) {
                    form.invoke(user)
                } else {
                    ChatManager.showAlert(user.userId, user.nickname)
                }
            }
            4 -> {
                val holder = target as AskGiftDialog2
                // A missing contentObj ends the click, but a null gift or giftCode throws, because
                // both are non-null asserted before anything is logged.
                val contentObj = holder.askGift.contentObj ?: return
                val gift = contentObj.gift!!
                val giftCode = gift.giftCode!!
                val log = GiftEventLog(giftCode, contentObj.amount, "general")
                // The report is sent before sendGift runs, so it is already made even if sending
                // throws.
                LiveLogServer.Companion.report(LiveLogEvent.AskWindowSendButton, log)
                holder.sendGift(contentObj.gift, contentObj.amount, holder.askGift.fromUserId, holder.askGift.channelId, holder.askGift.contentObj?.triggerType)
            }
            5 -> {
                val holder = target as RegistrationView
                // The keyboard is hidden first; with no countryPresenter, nothing else happens.
                holder.hideKeyboard()
                val presenter = holder.countryPresenter ?: return
                // Build the country picker and show it as a full-screen dialog
                val builder = CountryPicker.Builder()
                builder.a = presenter.activity
                builder.c = R.style.CountryPickerStyle
                builder.b = CountrySelectedListener(presenter)
                val picker = CountryPicker(builder)
                val activity = presenter.activity
                val countries = picker.f
                // A null or empty picker.f throws here, and the exception propagates out of
                // onClick before any dialog exists.
                if (countries == null || countries.isEmpty()) {
                    throw IllegalArgumentException(picker.c.getString(R.string.error_no_countries_found))
                }
                // The picker is added as a lifecycle observer of the presenter's activity before
                // its dialog is created.
                activity.lifecycle.addObserver(picker)
                picker.y = Dialog(activity)
                val dialogView = activity.layoutInflater.inflate(R.layout.country_picker, null)
                picker.g = dialogView.findViewById<EditText>(R.id.country_code_picker_search)
                picker.i = dialogView.findViewById<RecyclerView>(R.id.countries_recycler_view)
                picker.j = dialogView.findViewById<LinearLayout>(io.rong.imkit.R.id.rootView)
                // Styling is read only when picker.b is non-zero; otherwise the colour and
                // drawable fields are left as they were.
                if (picker.b != 0) {
                    val array = dialogView.context.obtainStyledAttributes(
                        picker.b,
                        intArrayOf(
                            android.R.attr.textColor, android.R.attr.textColorHint,
                            android.R.attr.background, android.R.attr.drawable
                        )
                    )
                    // Indexes 0 to 3 follow the order of the attribute array above: text colour,
                    // hint colour, background and drawable.
                    picker.o = array.getColor(0, -16777216)
                    picker.p = array.getColor(1, -7829368)
                    picker.q = array.getColor(2, -1)
                    picker.r = array.getResourceId(3, R.drawable.ic_search)
                    picker.g.setTextColor(picker.o)
                    picker.g.setHintTextColor(picker.p)
                    picker.u = ContextCompat.getDrawable(picker.g.context, picker.r)
                    val drawable = picker.u
                    // Only the default search icon is tinted with the hint colour; a drawable
                    // taken from the style keeps its own colours.
                    if (picker.r == R.drawable.ic_search) {
                        drawable.setColorFilter(PorterDuffColorFilter(picker.p, PorterDuff.Mode.SRC_ATOP))
                    }
                    picker.g.setCompoundDrawablesWithIntrinsicBounds(picker.u, null, null, null)
                    picker.j.setBackgroundColor(picker.q)
                    // The TypedArray is recycled only after every value has been read from it.
                    array.recycle()
                }
                // When picker.e is false, the search field is hidden instead of getting listeners.
                if (picker.e) {
                    picker.g.addTextChangedListener(picker.searchWatcher())
                    picker.g.setOnEditorActionListener(picker.editorActionListener())
                } else {
                    picker.g.visibility = View.GONE
                }
                // The adapter gets a new list copied from picker.f, so changes to picker.w do not
                // touch the list object held in picker.f.
                picker.w = ArrayList()
                picker.w.addAll(picker.f)
                picker.v = CountryPicker.CountriesAdapter(dialogView.context, picker.w, picker.itemListener(), picker.o)
                picker.i.setHasFixedSize(true)
                val manager = LinearLayoutManager(dialogView.context)
                manager.orientation = LinearLayoutManager.VERTICAL
                picker.i.layoutManager = manager
                picker.i.adapter = picker.v
                picker.y.setContentView(dialogView)
                // The dialog window is stretched to match the parent in both directions; if the
                // window is null, the dialog is shown with its default size.
                if (picker.y.window != null) {
                    val attributes = picker.y.window!!.attributes
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                    attributes.height = WindowManager.LayoutParams.MATCH_PARENT
                    picker.y.window!!.attributes = attributes
                    // When picker.a is 2, the rounded background is tinted with the background
                    // colour and set on the root view, and the window background becomes
                    // ColorDrawable(0).
                    if (picker.a == 2) {
                        val background = ContextCompat.getDrawable(picker.c, R.drawable.ic_dialog_new_background)
                        if (background != null) {
                            background.setColorFilter(PorterDuffColorFilter(picker.q, PorterDuff.Mode.SRC_ATOP))
                        }
                        picker.j.setBackgroundDrawable(background)
                        picker.y.window!!.setBackgroundDrawable(ColorDrawable(0))
                    }
                }
                picker.y.show()
            }
            6 -> {
                val adapter = target as AnchorListAdapter.AnchorViewHolder
                // The clicked cover's tag holds the Int position the holder bound.
                val pos = (adapter.binding as HomeFragmentBinding).coverImage.tag as Int
                // With no actionListener, the click is ignored.
                adapter.actionListener?.onItemClick(pos)
            }
            else -> {
                // Every type not listed above falls through to dismissing a Dialog.
                val holder = target as Dialog
                holder.dismiss()
            }
        }
    }
}
