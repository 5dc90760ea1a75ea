/*
 * Binds one live-ranking row's views to a LiveRankData value in the manner of a data binding
 * class. The public constructor maps the root view into a seven-slot array whose entries become
 * the views handed to the parent class. The init block registers the binding on the root and
 * schedules a first full bind. setLiveRankData and invalidateAll set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and pushes
 * the data into the views.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.flexbox.FlexboxLayout
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.LiveRankData
import com.pelrito.meet.biz.live.widget.FollowButton
import com.pelrito.meet.biz.live.widget.FollowButton2
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget
import com.pelrito.meet.widget.StrokeTextView

public class LiveRankItemBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    avatarsWidget: MutilAvaterWidget,
    followButton: FollowButton2,
    labels: FlexboxLayout,
    rankText: TextView,
    rootLayout: ConstraintLayout,
    titleText: StrokeTextView,
    value: TextView
) : LiveRankBinding(component, root, avatarsWidget, followButton, labels, rankText, rootLayout, titleText, value) {

    // Bit 0: rank data changed, bit 1: full rebind
    @JvmField
    var dirtyFlags: Long = -1L

    constructor(root: View, component: DataBindingComponent?) : this(
        component = component,
        root = root,
        bindings = bindings(component, root)
    )

    /**
     * Array index decides which view fills which slot: 0 root layout, 1 title, 2 avatars, 3 rank
     * text, 4 follow button, 5 labels, 6 value; slots 5 and 6 come from the viewIds entries.
     */
    private constructor(
        component: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : this(
        component = component,
        root = root,
        avatarsWidget = bindings[2] as MutilAvaterWidget,
        followButton = bindings[4] as FollowButton2,
        labels = bindings[5] as FlexboxLayout,
        rankText = bindings[3] as TextView,
        rootLayout = bindings[0] as ConstraintLayout,
        titleText = bindings[1] as StrokeTextView,
        value = bindings[6] as TextView
    )

    init {
        // Clears the tags of the mapped views once they have been found; labels and value keep
        // theirs.
        this.avatarsWidget.tag = null
        this.followButton.tag = null
        this.rankText.tag = null
        this.rootLayout.tag = null
        this.titleText.tag = null
        // Stores this binding on the root under R.id.dataBinding so it can be fetched back from
        // the view.
        root.setTag(R.id.dataBinding, this)
        // Runs after the field initializer, so the starting value of -1 is replaced by 0x2 and a
        // first full bind is scheduled.
        invalidateAll()
    }

    public override fun executeBindings() {
        // Reads the pending bits and zeroes the field in one locked step, so a setLiveRankData
        // call made during binding sets fresh bits for the next pass instead of being lost.
        val localDirtyFlags = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0
            flags
        }

        val m = rankData
        var dataAvatar: String? = null
        var dataFollowValue: Boolean? = null
        var dataFollow = false
        var dataSortValue: Int? = null
        var dataSort: String? = null
        var dataNickname: String? = null
        var dataUserId: String? = null

        // Either bit reloads the row data; with a null rankData every value stays null or false,
        // so the views are cleared rather than left showing old data.
        if ((localDirtyFlags and 0x3L) != 0.toLong()) {
            if (m != null) {
                dataFollowValue = m.isFollow
                dataAvatar = m.avatar
                dataSortValue = m.sort
                dataNickname = m.nickname
                dataUserId = m.userId
            }

            if (dataFollowValue != null) {
                dataFollow = dataFollowValue
            }

            // The sort number is shown as decimal text, e.g. 3 becomes "3"; a null sort leaves the
            // title text null.
            if (dataSortValue != null) {
                dataSort = dataSortValue.toString()
            }
        }

        if ((localDirtyFlags and 0x3L) != 0.toLong()) {
            avatarsWidget.avatarUrl = dataAvatar
            // Follow state and user id are applied only when followButton is a FollowButton.
            if (followButton is FollowButton) {
                followButton.setFollow(dataFollow)
            }
            if (followButton is FollowButton) {
                followButton.userId = dataUserId
            }
            // rankText receives the nickname and titleText receives the sort text.
            TextViewBindingAdapter.setText(rankText, dataNickname)
            TextViewBindingAdapter.setText(titleText, dataSort)
        }

        // Only a full invalidation sets the accent style. Trace: the first bind after
        // setLiveRankData sees 0x3, so both blocks run; a later setLiveRankData leaves only 0x1,
        // so this block is skipped.
        if ((localDirtyFlags and 0x2L) != 0.toLong()) {
            if (followButton is FollowButton) {
                followButton.style = "accent"
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True while any bit is still set, that is, until executeBindings has consumed them.
            return dirtyFlags != 0.toLong()
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so bit 0x1 is dropped, but the data is still rebound
            // because the data block tests 0x3.
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The generic setter accepts no variable; rank data can only be set through setLiveRankData.
     */
    public override fun setVariable(variableId: Int, value: Any?): Boolean {
        return false
    }

    override fun setLiveRankData(liveRankData: LiveRankData?) {
        rankData = liveRankData
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        // Notifies listeners of property id 17 before scheduling the rebind.
        notifyPropertyChanged(17)
        requestRebind()
    }

    companion object {
        @JvmField
        val viewIds: SparseIntArray = SparseIntArray()

        init {
            viewIds.put(R.id.group_labels, 5)
            viewIds.put(R.id.value, 6)
        }

        private fun bindings(component: DataBindingComponent?, root: View): Array<Any?> {
            // Seven is the slot count, matching indices 0 to 6 read by the private constructor.
            return Bindings.map(component, root, 7, null, viewIds)
        }
    }
}
