/*
 * Gives the guardians screen readable names for views of a binding that holds them under other
 * field names. Each property only returns the existing field, so both names always refer to the
 * same view object.
 */
package guardian

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RoomItemBinding

// The guardians screen's names for the views of _activity_guardians, which RoomItemBinding
// (made there as GuardianRankBinding) holds under other field names.

val RoomItemBinding.nameText: TextView get() = ageText                // no1_nickname
/**
 * Typed as View, so callers get only View members here.
 */
val RoomItemBinding.contributionLayout: View get() = headerLayout     // bottom_bar
val RoomItemBinding.rankText: TextView get() = nicknameText           // index
val RoomItemBinding.contributionText: TextView get() = titleText      // contributions
val RoomItemBinding.guardianList: RecyclerView get() = listView       // rv
