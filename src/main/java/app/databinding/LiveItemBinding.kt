/*
 * Binds a live-stream list item made of many views whose only bound value is a height ratio of
 * 1.0. The public constructor maps the layout into 21 slots using sViewsWithIds. The private one
 * hands 18 of them to the superclass in the order its constructor expects, clears two tags and
 * requests a full rebind. executeBindings then reads and clears mDirtyFlags under the lock and
 * applies the ratio when bit 0x1 is set.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lorsavio.meet.R
import com.makeramen.roundedimageview.RoundedImageView
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.components.RatioHeightConstraintLayout
import com.youth.banner.Banner

class LiveItemBinding : HomeFragmentBinding {
	/**
	 * -1L, with all bits set, makes hasPendingBindings true until the constructor's invalidateAll
	 * narrows it to 0x1.
	 */
	var mDirtyFlags: Long = -1L

	/**
	 * Slots 2 to 20 are the ids listed in sViewsWithIds; slots 0 and 1 have no entry there and are
	 * read below as a RelativeLayout and the RatioHeightConstraintLayout.
	 */
	constructor(@NonNull view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, Bindings.map(bindingComponent, view, 21, null, sViewsWithIds)) {
	}

	/**
	 * Arguments follow the superclass parameter order, not slot order, so each index must match
	 * the view type behind its id: slot 2 is R.id.banner cast to Banner, and slot 11 is
	 * R.id.tag_rv cast to RecyclerView.
	 */
	private constructor(bindingComponent: DataBindingComponent?, @NonNull view: View, @NonNull objects: Array<Any?>) : super(bindingComponent, view,
			((objects.get(3)) as RelativeLayout?),
			((objects.get(2)) as Banner<*, *>?),
			((objects.get(6)) as LinearLayout?),
			((objects.get(7)) as ImageView?),
			((objects.get(8)) as AppCompatTextView?),
			((objects.get(10)) as ImageView?),
			((objects.get(4)) as RoundedImageView?),
			((objects.get(0)) as RelativeLayout?),
			((objects.get(5)) as AppCompatImageView?),
			((objects.get(9)) as SVGAImageView?),
			((objects.get(20)) as ImageView?),
			((objects.get(18)) as TextView?),
			((objects.get(15)) as LinearLayout?),
			((objects.get(14)) as TextView?),
			((objects.get(1)) as RatioHeightConstraintLayout?),
			((objects.get(11)) as RecyclerView?),
			((objects.get(19)) as RoundedImageView?),
			((objects.get(12)) as View?)) {
		val baseLayout = objects.get(13) as RelativeLayout?
		val coinsIcon = objects.get(16) as AppCompatImageView?
		val minCostText = objects.get(17) as AppCompatTextView?
		headerLayout.tag = null
		ratioLayout.tag = null
		// Stores the binding on the root view under R.id.dataBinding so it can be looked up from
		// that view.
		view.setTag(R.id.dataBinding, this)
		invalidateAll()
	}

	public override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			return mDirtyFlags != 0L
		}
	}

	public override fun invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L
		}
		requestRebind()
	}

	override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
		return false
	}


	override fun setVariable(variableId: Int, variable: Any?): Boolean {
		// Any variable id is reported as accepted, but nothing is stored and no dirty bit is set.
		var variableSet = true
		return variableSet
	}

	public override fun executeBindings() {
		var dirtyFlags = 0L
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0L
		}
		run {
			if (dirtyFlags and 0x1L != 0L) {

				with(ratioLayout) {
					// Only bit 0x1, set by invalidateAll, reapplies the 1.0 ratio.
					heightRatio = 1.0f
				}
			}
		}
	}

	companion object {
		@JvmField
		val sViewsWithIds = SparseIntArray().also {
			it?.put(R.id.banner, 2);
			it?.put(R.id.anchor_item, 3)
			it.put(R.id.img_avatar, 4)
			it.put(R.id.iv_event, 5)
			it.put(R.id.behavior, 6);
			it.put(R.id.behavior_img, 7)
			it.put(R.id.behavior_tv, 8)
			it.put(R.id.iv_living, 9)
			it.put(R.id.call_card, 10)
			it.put(R.id.tag_rv, 11)
			it.put(R.id.video_call_subs, 12)
			it.put(R.id.base, 13)
			// Slot 14 uses an id from the io.rong.sight R class rather than the app's own R; the
			// superclass receives that view as a TextView.
			it.put(io.rong.sight.R.id.name, 14)
			it.put(R.id.min_cost_root, 15)
			it.put(R.id.coins_icon, 16)
			it.put(R.id.min_cost_tv, 17)
			it.put(R.id.location, 18)
			it.put(R.id.video_call, 19);
			it.put(R.id.iv_report, 20)
		}

	}
}
