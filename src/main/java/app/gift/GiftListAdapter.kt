/*
 * Shows the gift list in a RecyclerView with a single row type. Each bound row takes the selected
 * or the normal look from the gift's isSelect and gets two click listeners that share one Ref to
 * the bound gift. Selected rows pulse through the holder's looping scale animation, which starts
 * on attach and ends on detach or recycle. GiftItemClickListener updates isSelect and
 * selectedPosition. selectGift only restores the normal look and reports the gift through
 * onItemBound.
 */
package app.gift

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.LogBuffer
import app.databinding.GiftItemBaseBinding
import app.imageload.ImageLoader
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.GiftTab
import com.pelrito.meet.biz.live.bean.GiftItemBean
import com.pelrito.meet.biz.live.popup.giftpanel.LorsavioGiftItemView
import kotlin.jvm.internal.Ref

class GiftListAdapter() : RecyclerView.Adapter<GiftListAdapter.GiftItemViewHolder>() {
    var giftTab: GiftTab? = null
    /**
     * Starts at 0; GiftItemClickListener uses it to refresh the previously selected row and then
     * replaces it.
     */
    var selectedPosition: Int = 0
    var listener: GiftItemCallback? = null

    @JvmField var gifts: List<GiftItemBean>? = null
    override fun getItemViewType(position: Int): Int {
        // Every row has the same type, so all rows share one holder layout.
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftItemViewHolder {
        val holder: GiftItemViewHolder
        val binding = GiftItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        holder = GiftItemViewHolder(binding.rootView, binding)
        return holder
    }

    override fun onViewAttachedToWindow(holder: GiftItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A position of NO_POSITION, or one outside the list, yields no item.
        val item = gifts?.getOrNull(holder.bindingAdapterPosition)
        // Only selected gifts pulse; unselected rows leave the animator untouched.
        if (null != gifts && null != item && item.isSelect == true) {
            holder.animator.start()
            LogBuffer.instance.info(
                "live_room_gift_list",
                "start animator when attached. position=" + holder.bindingAdapterPosition
            )
        }
    }

    override fun onViewDetachedFromWindow(holder: GiftItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The animation repeats forever, so it never ends by itself and has to be stopped when the
        // row leaves the window.
        if (holder.animator.isStarted()) {
            holder.animator.end()
            LogBuffer.instance.info(
                "live_room_gift_list",
                "end animator when detached. position=" + holder.bindingAdapterPosition
            )
        }
    }

    override fun onViewRecycled(holder: GiftItemViewHolder) {
        super.onViewRecycled(holder)
        if (holder.animator.isStarted()) {
            holder.animator.end()
            LogBuffer.instance.info("live_room_gift_list", "end animator when recycled. position=" + holder.bindingAdapterPosition)
        }
    }

    override fun onBindViewHolder(h: GiftItemViewHolder, position: Int) {
        // A null list binds nothing; a position outside the list would throw in get.
        if (null != gifts) {
            // Both listeners receive this same Ref, so they act on the gift bound at this
            // position.
            val giftRef = Ref.ObjectRef<GiftItemBean>()
            giftRef.element = gifts?.get(position)
            h.binding.gift1.binding.setGift(giftRef.element)
            if (giftRef.element!!.isSelect) {
                // The selected look hides normalView with GONE, while the normal look uses
                // INVISIBLE for the selected views, so those still keep their layout space.
                h.binding.gift1.binding.normalView.visibility = View.GONE
                h.binding.gift1.binding.selectedView.visibility = View.VISIBLE
                h.binding.gift1.binding.nameView.gravity = Gravity.CENTER
                h.binding.gift1.binding.selectedBg.visibility = View.VISIBLE
                h.binding.gift1.background = h.binding.root.context.getDrawable(R.drawable.lorsavio_live_shape_git_select_bg)
            } else {
                h.binding.gift1.binding.normalView.visibility = View.VISIBLE
                h.binding.gift1.background = h.binding.root.context.getDrawable(R.drawable.lorsavio_live_item_bg_normal)
                h.binding.gift1.binding.selectedView.visibility = View.INVISIBLE
                h.binding.gift1.binding.selectedBg.visibility = View.INVISIBLE
            }
            // New listeners are created on every bind and capture the position at bind time.
            h.binding.gift1.setOnClickListener(GiftItemClickListener(position, h, this, giftRef))
            h.binding.gift1.binding.selectedView.setOnClickListener(GiftItemCountClickListener(position, h, this, giftRef))
            // Type 1 gifts show the lucky badge; all other types hide it.
            if (giftRef.element!!.type == 1) {
                h.binding.gift1.binding.luckyBadge.visibility = View.VISIBLE
            } else {
                h.binding.gift1.binding.luckyBadge.visibility = View.GONE
            }
            // If the icon fails to load, the default gift drawable is shown instead.
            val builder = ImageLoader.withView(h.binding.root).load(giftRef.element!!.icon).error(R.drawable.lorsavio_live_room_icon_gift_default)
            builder.into(h.binding.gift1.binding.imgGiftIcon)
        }
    }

    /**
     * Does not change isSelect and does not notify the adapter; it only redraws this holder in the
     * normal look and calls onItemBound.
     */
    fun selectGift(holder: GiftItemViewHolder, g: GiftItemBean, position: Int) {
        holder.binding.gift1.background = holder.binding.root.context.getDrawable(R.drawable.lorsavio_live_item_bg_normal)
        holder.binding.gift1.binding.normalView.visibility = View.VISIBLE
        holder.binding.gift1.binding.selectedView.visibility = View.INVISIBLE
        holder.binding.gift1.binding.selectedBg.visibility = View.INVISIBLE
        if (null != listener) {
            listener!!.onItemBound(g, holder.binding.gift1)
        }
    }

    override fun getItemCount(): Int {
        return gifts?.size ?: 0
    }

    open class GiftViewHolderBase(itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView)

    class GiftItemViewHolder(itemView: ConstraintLayout, val binding: GiftItemBaseBinding) : GiftViewHolderBase(itemView) {
        /**
         * Created on first access, which can be the isStarted check in detach or recycle for a row
         * that never pulsed.
         */
        val animator: AnimatorSet by lazy {
            AnimatorSet().apply {
                val imgView = binding.gift1.binding.imgGiftIcon
                // Both axes scale 1 → 0.7 → 1 together, and each loop lasts the 1000 ms duration
                // set on the whole set.
                val scaleXAnim = ObjectAnimator.ofFloat(imgView, View.SCALE_X, 1f, 0.7f, 1f).apply {
                    repeatCount = ObjectAnimator.INFINITE
                }
                val scaleYAnim = ObjectAnimator.ofFloat(imgView, View.SCALE_Y, 1f, 0.7f, 1f).apply {
                    repeatCount = ObjectAnimator.INFINITE
                }
                play(scaleXAnim).with(scaleYAnim)
                duration = 1000
            }
        }
    }

    /**
     * onItemSelected fires when an unselected gift is tapped, and onItemBound fires from
     * selectGift.
     */
    interface GiftItemCallback {
        fun onItemSelected(g: GiftItemBean?, v: LorsavioGiftItemView, giftTab: GiftTab?)
        fun onItemBound(g: GiftItemBean?, v: LorsavioGiftItemView)
    }
}
