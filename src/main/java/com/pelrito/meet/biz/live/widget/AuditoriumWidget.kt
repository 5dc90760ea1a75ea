/*
 * Shows up to three avatars from a list of UserInfo. setAuditorList keeps the list and copies the
 * thumbnail URL and gender of its first three entries into observable fields, which the inflated
 * layout reads through setAuditorium. It hides the right and center avatars when the second or
 * third entry is missing. bindUserIds later copies the ids of the same entries onto the avatar
 * views, so it only acts after a non-empty list has been stored.
 */
package com.pelrito.meet.biz.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import app.callcard.DispatchingClickListener
import app.calling.ClickHandler
import app.databinding.AuditoriumBinding
import app.evaluation.ActionClickListener
import com.pelrito.meet.biz.entity.UserInfo

class AuditoriumWidget(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    companion object {

        const val INITIAL_INDEX = 0
    }

    /**
     * Inflated in init with attachToRoot true, so the inflated views hang directly under this
     * widget.
     */
    val binding: AuditoriumBinding

    var listener: OnAuditorClickListener? = null

    /**
     * Slot n holds entry n-1 of the list; setting a field updates any layout expression that reads
     * it.
     */
    var avatar1: ObservableField<String> = ObservableField()
    var avatar2: ObservableField<String> = ObservableField()
    var avatar3: ObservableField<String> = ObservableField()

    var userId1: ObservableField<String> = ObservableField()
    var userId2: ObservableField<String> = ObservableField()
    var userId3: ObservableField<String> = ObservableField()

    var gender1: ObservableField<Int> = ObservableField()
    var gender2: ObservableField<Int> = ObservableField()
    var gender3: ObservableField<Int> = ObservableField()

    init {
        val inflater = LayoutInflater.from(context)
        binding = AuditoriumBinding.inflate(inflater, this, true)
        // Must follow inflate, because the binding needs this widget as its variable before its
        // expressions can read the fields.
        binding.setAuditorium(this)

        binding.avatarLeft.setOnClickListener(ActionClickListener(this, 2))
        binding.avatarRight.setOnClickListener(ClickHandler(this, 2))
        binding.avatarCenter.setOnClickListener(DispatchingClickListener(this, 3))
    }

    /**
     * The JVM names keep the property accessors from clashing with getAuditorList/setAuditorList;
     * the private setter leaves setAuditorList as the public way in, and it also updates the
     * fields.
     */
    @set:JvmName("assignAuditorList")
    @get:JvmName("auditorListValue")
    var auditorList: List<UserInfo>? = null
        private set

    /**
     * A null list is stored but changes nothing else; an empty list only hides the right and
     * center avatars, and slot 1 keeps its old values. Example: two entries fill slots 1 and 2,
     * show the right avatar and hide the center one. A null thumbnail URL becomes an empty string.
     */
    fun setAuditorList(auditorList: List<UserInfo>?) {
        this.auditorList = auditorList
        if (auditorList != null) {
            if (auditorList.size >= 1) {
                avatar1.set(auditorList[0].avatarThumbUrl ?: "")
                gender1.set(auditorList[0].gender)
            }
            if (auditorList.size >= 2) {
                avatar2.set(auditorList[1].avatarThumbUrl ?: "")
                gender2.set(auditorList[1].gender)
                binding.avatarRight.visibility = View.VISIBLE
            } else {
                binding.avatarRight.visibility = View.GONE
            }
            if (auditorList.size >= 3) {
                avatar3.set(auditorList[2].avatarThumbUrl ?: "")
                gender3.set(auditorList[2].gender)
                binding.avatarCenter.visibility = View.VISIBLE
            } else {
                binding.avatarCenter.visibility = View.GONE
            }
        }
    }

    fun getAuditorList(): List<UserInfo>? {

        return auditorList
    }

    /**
     * Example: with two stored entries, avatarLeft and avatarRight get ids and avatarCenter keeps
     * whatever id it had.
     */
    fun bindUserIds() {
        this.auditorList?.takeIf { it.isNotEmpty() }?.let {
            binding.avatarLeft.userId = it[0].userId
            if (it.size >= 2) {
                binding.avatarRight.userId = it[1].userId

            }
            if (it.size >= 3) {
                binding.avatarCenter.userId = it[2].userId
            }
        }
    }

    interface OnAuditorClickListener {
        fun onAuditorClick(info: UserInfo?, userId: String?)
    }
}
