/*
 * Binds call history entries to list rows. Each row shows the caller's name, a call-type status
 * with its duration, a relative or dated call time, and an avatar with an optional VIP tag and
 * border. The owning screen fills records and calls the notify methods. onBindViewHolder reads the
 * entry at the bound position, casts it to CallRecordInfo and formats it. Avatars come from two
 * caches keyed by user id, avatarUrls and highlightedUsers. A user missing from avatarUrls gets a
 * default picture and a profile request whose AvatarLoadConsumer receives the viewholder, the id
 * and the position.
 */
package app.callrecord

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.network2.SocialApi
import app.avatar.OssImageUrl
import app.imageload.DrawableHelper
import app.imageload.ImageLoader
import calltype.CallTypeKeys
import com.lorsavio.meet.R
import com.makeramen.roundedimageview.RoundedImageView
import com.pelrito.meet.biz.entity.CallRecordInfo
import androidx.core.content.ContextCompat
import app.imageload.ImageOptions
import functions.RxFunctions
import io.reactivex.android.schedulers.AndroidSchedulers
import observers.CallbackObserver
import strings.StringResources
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CallRecordAdapter(itemListener: CallRecordItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemListener: CallRecordListener = itemListener
    /**
     * These fields are scratch state overwritten on every bind, so between binds they hold the
     * values computed for whichever row was bound last.
     */
    lateinit var dateFormat: SimpleDateFormat
    var callDate: Date = Date()
    var secondsAgo: Int = 0
    var daysAgo:Int = 0

    /**
     * Each element must be a CallRecordInfo, because onBindViewHolder casts with as; any other
     * type or a null element throws during binding.
     */
    @JvmField
    var records: ArrayList<Any?> = ArrayList()
    /**
     * A present key means the profile was already requested, so no new request is sent; a null or
     * empty value means the gender default picture is shown.
     */
    @JvmField
    val avatarUrls: MutableMap<String, String?> = HashMap()
    /** The users with a positive level, with that level; they get the VIP tag and border. */
    @JvmField
    val highlightedUsers: MutableMap<String, Int> = HashMap()


    var minutesAgo:Int = 0
    var today: Calendar = Calendar.getInstance()
    var callCalendar: Calendar = Calendar.getInstance()
    @JvmField
    var touchX: Float = 0.0f
    @JvmField
    var touchY = 0.0f

    /**
     * The long-press callback carries the row view, the record and the touch coordinates, which
     * are used to place a popup.
     */
    interface CallRecordListener {
        fun onRecordOpen(adapterPosition: Int)
        fun onRecordLongPress(v: View, adapterPosition: Int, entity: CallRecordInfo, x: Float, y: Float)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CallRecordViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout._item_call_record,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as CallRecordViewHolder
        val callRecordInfo = records[position] as CallRecordInfo
        viewHolder.nameView.text = callRecordInfo.userName
        val callType = callRecordInfo.callType
        // Duration is stored in milliseconds and truncated to whole seconds; a null duration
        // counts as 0.
        val callDuration = (callRecordInfo.callDuration ?: 0L) / 1000
        val statusBuilder = StringBuilder().append(callType)
        // Only incoming and outgoing calls show a duration, and the minute part is left out when
        // it is zero. Example: 125000 ms gives 125 s, so "2m 5s"; 45000 ms gives "45s".
        if (TextUtils.equals(CallTypeKeys.INCOMING, callType) ||
            TextUtils.equals(CallTypeKeys.OUTGOING, callType)) {
            statusBuilder.append(": ")
            val duration = callDuration / 60
            if (duration != 0L) {
                statusBuilder.append(duration)
                statusBuilder.append("m ")
            }
            val duration1 = callDuration % 60
            statusBuilder.append(duration1)
            statusBuilder.append("s")
        }

        // Missed and rejected calls get red status text and the rejected icon; every other type
        // uses grey text and the in-call icon.
        if (TextUtils.equals(CallTypeKeys.MISSED, callType) ||
            TextUtils.equals(CallTypeKeys.REJECTED, callType)
        ) {
            viewHolder.contentView.setTextColor(Color.parseColor("#FF2952"))
            viewHolder.callIconView!!.setImageResource(R.drawable.lorsavio_call_icon_rejected)
        } else {
            viewHolder.contentView.setTextColor(Color.parseColor("#999999"))
            viewHolder.callIconView!!.setImageResource(R.drawable.lorsavio_call_icon_incall)
        }
        viewHolder.contentView.text = statusBuilder.toString()
        // All elapsed values come from the same secondsAgo, and a null call time counts as 0 ms. A
        // call 90 seconds ago gives secondsAgo 90, minutesAgo 1 and daysAgo 0.
        val affectCallTime = callRecordInfo.callTime ?: 0L
        secondsAgo = ((System.currentTimeMillis() - affectCallTime) / 1000).toInt()
        daysAgo = secondsAgo / 86400
        val hoursAgo: Int = secondsAgo / 3600
        minutesAgo = secondsAgo / 60
        callDate = Date(affectCallTime)
        dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var callTimeToText: String = ""

        // Two or more full days ago (at least 172800 seconds) shows only the MM-dd part, which is
        // characters 5 to 10 of the "yyyy-MM-dd HH:mm:ss" text.
        if (daysAgo > 1) {
            callTimeToText = dateFormat.format(callDate).substring(5, 10)
        } else {

            today = Calendar.getInstance()
            callCalendar = Calendar.getInstance()
            callCalendar.setTimeInMillis(affectCallTime)
            val entityYear = callCalendar.get(Calendar.YEAR)
            val currentYear = today.get(Calendar.YEAR)

            // Within the last two days the text follows calendar days, not elapsed hours. An
            // earlier calendar year shows the yesterday string, and in the same year field 6
            // (Calendar.DAY_OF_YEAR) gives the day difference.
            if (entityYear < currentYear) {
                callTimeToText = StringResources.getString("callrecord_yesterday")
            } else if (entityYear == currentYear) {
                val diff = today.get(6) - callCalendar.get(6)
                // A difference of 1 shows yesterday and more than 1 shows MM-dd. Otherwise a call
                // at least a minute old shows the time of day as HH:mm, which is characters 11 to
                // 16.
                if (diff == 1) {
                    callTimeToText = StringResources.getString("callrecord_yesterday")
                } else if (diff > 1) {
                    callTimeToText = dateFormat.format(callDate).substring(5, 10)
                } else {
                    if (minutesAgo > 0) {
                        callTimeToText = dateFormat.format(callDate).substring(11, 16)
                    } else if (secondsAgo > 0) {
                        callTimeToText = StringResources.getString("callrecord_justnow")
                    }
                }
            }
        }

        viewHolder.timeView.text = callTimeToText

        val callRecordInfo2: CallRecordInfo = records[position] as CallRecordInfo
        val userId = callRecordInfo2.userId
        val gender = callRecordInfo2.gender
        val imageView: RoundedImageView? = viewHolder.avatarView
        // For a user not yet in the cache, the row shows the gender default (gender 1 is male,
        // anything else female) and the profile is fetched, with results observed on the main
        // thread. The VIP tag and border are set only in the cached branch below.
        if (!avatarUrls.containsKey(userId)) {
            val defaultAvatar: Drawable? = if (gender == 1) {
                DrawableHelper.loadDrawable("_match_headimg_male_default.png")
            } else {
                DrawableHelper.loadDrawable("_match_headimg_female_default.png")
            }
            imageView!!.setImageDrawable(defaultAvatar)

            SocialApi.getUserInfo(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallbackObserver(
                        AvatarLoadConsumer(viewHolder, userId, position),
                        { },
                        RxFunctions.defaultAction,
                        RxFunctions.defaultConsumer
                    )
                )
        } else {

            // Users in highlightedUsers get the VIP tag and the highlight border colour; all
            // others hide the tag and get the plain border colour.
            if (highlightedUsers.containsKey(userId)) {
                viewHolder.vipTagView!!.visibility = View.VISIBLE
                viewHolder.avatarView!!.setBorderColor(
                    ContextCompat.getColor(
                        viewHolder.avatarView.getContext(),
                        R.color.color_Mg63Ts
                    )
                )
            } else {
                viewHolder.vipTagView!!.visibility = View.GONE
                viewHolder.avatarView!!.setBorderColor(
                    ContextCompat.getColor(
                        viewHolder.avatarView.getContext(),
                        R.color.color_Rk2BoF
                    )
                )
            }
            // A cached but empty URL shows the gender default instead of starting an image load.
            if (TextUtils.isEmpty(this.avatarUrls.get(userId))) {
                viewHolder.avatarView.setImageDrawable(
                    if (gender == 1) {
                        DrawableHelper.loadDrawable("_match_headimg_male_default.png")
                    } else {
                        DrawableHelper.loadDrawable("_match_headimg_female_default.png")
                    }
                )
            } else {
                ImageLoader.with(viewHolder.itemView.context)
                    .load(
                        if (TextUtils.isEmpty(this.avatarUrls.get(userId)))
                            "" else OssImageUrl(
                            avatarUrls[userId]!!
                        )
                    )
                    .apply(ImageOptions.create())
                    .into(viewHolder.avatarView)
            }
        }


        // Handlers are replaced on each bind and capture this bind's position, so they refer to
        // the row index as it was at bind time.
        viewHolder.itemView.setOnClickListener(CallRecordClickListener(this, position))
        viewHolder.itemView.setOnLongClickListener(CallRecordLongClickListener(this, position))

        viewHolder.itemView.setOnTouchListener(CallRecordTouchListener(this))

    }

    override fun getItemCount(): Int {
        return records.size
    }


    /**
     * Looks up the row's subviews once, when the row is inflated. The call icon and VIP tag
     * lookups are nullable, but binding dereferences them with !!, so the layout must contain
     * both.
     */
    inner class CallRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /** The adapter this row belongs to, for the profile callback that fills its caches. */
        val adapter: CallRecordAdapter get() = this@CallRecordAdapter
        val nameView: TextView = view.findViewById(R.id.tv_name)
        val callIconView:ImageView? = view.findViewById(R.id.iv_call_icon)
        val contentView: TextView = view.findViewById(io.rong.imkit.R.id.tv_content)
        val timeView: TextView = view.findViewById(R.id.tv_time)
        val avatarView: RoundedImageView = view.findViewById(R.id.iv_head)
        val vipTagView: AppCompatImageView? = view.findViewById(R.id.iv_vip_tag)
    }


    companion object {

        const val ITEM_TYPE: Int = 0

    }

}
