/*
 * Shows a customer-service chat as one RecyclerView list that mixes three kinds of rows. A CsInfo
 * is a service message with a nested FAQ list, a UserEventHandle is the user's own text, and an
 * AnswerInfo is a service reply with like and dislike buttons. getItemViewType maps each item's
 * class to type 1, 2 or 3, and onCreateViewHolder inflates the layout for that type. The holder's
 * init looks up that layout's views once, and onBindViewHolder fills them from the item on every
 * bind. Each nested FaqAdapter gets an ActionBinding back to this adapter, so a FAQ tap can append
 * rows to items and then call notifyItemInserted.
 */
package app.chat.callback

import android.app.Activity
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imageload.DrawableHelper
import app.ui.callbacks.ClickDispatcher
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.customerservice.CsActivity
import com.pelrito.meet.biz.customerservice.info.AnswerInfo
import com.pelrito.meet.biz.customerservice.info.CsInfo
import com.pelrito.meet.biz.customerservice.info.UserEventHandle

class CsAdapter(
    cslist: ArrayList<Any>,
    listener: BottomScroller?,
    activity: CsActivity?
) : RecyclerView.Adapter<CsAdapter.CsViewHolder>() {

    /**
     * Holds the mixed CsInfo, UserEventHandle and AnswerInfo items; init sets it to a non-null
     * list, and every read uses !! on that basis.
     */
    var items: ArrayList<Any>? = null

    /**
     * Copies cslist into a new ArrayList, so rows appended here later do not change the caller's
     * list.
     */
    init {
        items = ArrayList()
        items?.addAll(cslist)
    }

    /**
     * Stored as the wider BottomScrollListener type; FaqClickListener calls it with ?. but
     * FaqItemClickListener uses !!, so a null listener makes a row tap throw.
     */
    var listener: BottomScrollListener? = listener

    /**
     * Read by LikeClickListener and PoorClickListener to look up the highlight colour, which they
     * skip when this is null, and by LinkSpan as its context, which falls back to the app context.
     */
    var activity: Activity? = activity

    /**
     * Which view fields are set depends on viewType: a field that its row type does not use stays
     * null, or, if lateinit, unset, so reading it throws.
     */
    class CsViewHolder(viewType: Int, itemView: View, val adapter: CsAdapter) :
        RecyclerView.ViewHolder(itemView) {
        companion object {
            const val NONE = 0
        }

        /**
         * Set only for user rows (type 2).
         */
        var userTv: AppCompatTextView? = null

        //rc meesage content
        var rcContentTv: AppCompatTextView? = null

        //rc option list
        var rcListRc: RecyclerView? = null

        /**
         * Set only for reply rows (type 3).
         */
        var viewExampleTv: AppCompatTextView? = null

        // a reply's rating row and its labels' own colours, which each bind puts back
        lateinit var likeImg: AppCompatImageView
        lateinit var poorImg: AppCompatImageView
        lateinit var helpfulTv: AppCompatTextView
        lateinit var unhelpfulTv: AppCompatTextView
        /**
         * Read from the helpful label before any click recolours it, so it holds the layout's own
         * colours for putting both labels back.
         */
        lateinit var rateTextColors: ColorStateList

        init {
            bind(viewType, itemView)
        }

        /**
         * Types 1 and 3 are service rows and fall through to the avatar load after the when; any
         * other type takes the else branch and returns before it.
         */
        private fun bind(viewType: Int, itemView: View) {
            when (viewType) {
                1 -> {
                    rcContentTv = itemView.findViewById(R.id.cs_rc_content_tv)
                    rcListRc = itemView.findViewById(R.id.cs_rc_list_rc)
                }
                3 -> {
                    rcContentTv = itemView.findViewById(R.id.cs_rc_content_tv)
                    likeImg = itemView.findViewById(R.id.cs_reply_like_img)
                    poorImg = itemView.findViewById(R.id.cs_reply_poor_img)
                    helpfulTv = itemView.findViewById(R.id.tv_helpful)
                    unhelpfulTv = itemView.findViewById(R.id.tv_unhelpful)
                    rateTextColors = helpfulTv.textColors

                    // onBindViewHolder puts these back for each reply, as a recycled row keeps
                    // the pressed icon, disabled button and highlight of its last click.
                    likeImg.background = DrawableHelper.loadDrawable("_icon_like_normal.png")
                    poorImg.background = DrawableHelper.loadDrawable("_icon_unlike_normal.png")

                    // These listeners are built once per holder and keep these view references
                    // rather than a position, so they stay correct when the row is rebound to
                    // another reply.
                    likeImg.setOnClickListener(LikeClickListener(likeImg, poorImg, adapter, helpfulTv))
                    poorImg.setOnClickListener(PoorClickListener(poorImg, likeImg, adapter, unhelpfulTv))
                    viewExampleTv = itemView.findViewById(R.id.cs_rc_view_example_tv)
                }
                else -> {
                    // user messages have no avatar
                    userTv = itemView.findViewById(R.id.cs_user_tv)
                    return
                }
            }
            // The avatar comes from a fixed image, the same for every service row.
            val avatar: AppCompatImageView = itemView.findViewById(R.id.cs_rc_avatar_img)
            DrawableHelper.loadIntoView(avatar, "_customer_service.png")
        }
    }

    interface BottomScrollListener {
        fun scrollToBottom()
    }

    /**
     * Each bind reads items[position] and fills only the views that match that item's class.
     */
    override fun onBindViewHolder(holder: CsViewHolder, position: Int) {
        // Each row's listener is given the position it has at this bind.
        holder.itemView.setOnClickListener(FaqItemClickListener(this, position))
        val data = items!![position]
        when {
            data is CsInfo -> {
                holder.rcContentTv!!.text = data.content
                // A new layout manager and FaqAdapter are built on each bind, using the activity
                // from App.ActivityStack rather than the parent's context.
                val manager = LinearLayoutManager(App.ActivityStack.currentActivity)
                manager.orientation = LinearLayoutManager.VERTICAL
                holder.rcListRc!!.layoutManager = manager
                val faqAdapter = FaqAdapter(App.ActivityStack.currentActivity, data.faqInfoList)
                holder.rcListRc!!.adapter = faqAdapter
                // FaqClickListener casts this listener back to ActionBinding and reads the CsInfo
                // as target and this adapter as host.
                faqAdapter.listener = ActionBinding(data, holder.adapter)
            }
            data is UserEventHandle -> {
                holder.userTv!!.text = data.content
            }
            data is AnswerInfo -> {
                // each reply starts unrated, whatever the reused row showed before
                holder.likeImg.background = DrawableHelper.loadDrawable("_icon_like_normal.png")
                holder.poorImg.background = DrawableHelper.loadDrawable("_icon_unlike_normal.png")
                holder.likeImg.isEnabled = true
                holder.poorImg.isEnabled = true
                holder.helpfulTv.setTextColor(holder.rateTextColors)
                holder.unhelpfulTv.setTextColor(holder.rateTextColors)
                // Plain text first, which stays if the reply has no event handles.
                holder.rcContentTv!!.text = data.faqInfo.messageAnswer.content
                data.faqInfo.messageAnswer.answerEventHandleList.apply {
                    if (this.size > 0) {
                        val answerSpan = SpannableStringBuilder(data.faqInfo.messageAnswer.content) // 要替换字串
                        // Only the first handle is used, and only its first match in the content
                        // gets the span.
                        data.faqInfo.messageAnswer.answerEventHandleList[0].apply {
                            // If matchStr does not occur in the content, start is -1 and no span
                            // is set. For content "tap here now" and matchStr "here", the span
                            // covers 5..9.
                            val start = data.faqInfo.messageAnswer.content.indexOf(this.matchStr)
                            val end = start + this.matchStr.length
                            val click = LinkSpan(owner = holder.adapter)
                            if (start >= 0) answerSpan.setSpan(click, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            holder.rcContentTv!!.text = answerSpan
                            // Without LinkMovementMethod the TextView would not send taps to the
                            // LinkSpan.
                            holder.rcContentTv!!.movementMethod = LinkMovementMethod.getInstance()
                        }
                    }
                }
                if (data.faqInfo.isViewExample) {
                    holder.viewExampleTv!!.apply {
                        visibility = View.VISIBLE
                        // Sets a new ClickDispatcher on each bind, so it always holds this reply's
                        // faqInfo.
                        setOnClickListener(ClickDispatcher(data.faqInfo, 1))
                    }
                } else {
                    // Needed because a recycled row may still be visible from an earlier reply
                    // that had an example.
                    holder.viewExampleTv!!.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Throws if items were null, which init prevents.
        return items!!.size
    }

    // 1: service message with faq list, 2: user message, 3: service reply
    override fun getItemViewType(position: Int): Int {
        return when {
            items!![position] is CsInfo -> {
                1
            }
            items!![position] is AnswerInfo -> {
                3
            }
            else -> {
                2
            }
        }
    }

    /**
     * Type 3 and any unknown type both inflate the reply layout; types 1 and 2 get their own
     * layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CsViewHolder {
        val xml: View
        return when (viewType) {
            2 -> {
                xml =
                    LayoutInflater.from(parent.context).inflate(R.layout._cs_user_layout, parent, false)
                CsViewHolder(viewType, xml, this)
            }
            1 -> {
                xml =
                    LayoutInflater.from(parent.context).inflate(R.layout._cs_rc_layout, parent, false)
                CsViewHolder(viewType, xml, this)
            }
            3 -> {
                xml =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout._cs_reply_layout, parent, false)
                CsViewHolder(viewType, xml, this)
            }
            else -> {
                xml =
                    LayoutInflater.from(parent.context).inflate(R.layout._cs_reply_layout, parent, false)
                CsViewHolder(viewType, xml, this)
            }
        }
    }
}
