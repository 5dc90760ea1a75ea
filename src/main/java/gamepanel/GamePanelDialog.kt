/*
 * Presents games as a horizontal list in a bottom sheet and passes the game the user picks to a
 * live-room callback. The dialog registers itself as its adapter's click listener, and the adapter
 * starts with an empty list.
 */
package gamepanel

import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import app.common.DisplayUtils
import app.databinding.ListHeaderBinding
import app.live.LiveRoomCallbacks

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorsavio.meet.R
import com.brirotec.android.model.JoyGameInfoModel
import com.pelrito.meet.widget.GridSpacingDecoration

class GamePanelDialog(context: Context) : BottomSheetDialog(context, R.style.Widget_App_BottomSheet),
    GameListAdapter.OnGameClickListener {
    val adapter = GameListAdapter(ArrayList())
    var listener: LiveRoomCallbacks? = null
    /**
     * The sheet closes before the choice is forwarded; with no listener set, a click only closes
     * it.
     */
    override fun onGameClick(info: JoyGameInfoModel) {
        this.dismiss()
        if (listener != null) {
            listener!!.onGameInfoLoaded(info)
        }
    }

    init {
        val binding = ListHeaderBinding.inflate(LayoutInflater.from(context))
        this.setContentView(binding.getRoot())
        // Routes the adapter's game clicks to onGameClick above.
        adapter.listener = this
        binding.list.setAdapter(adapter)
        binding.list.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        // Items are spaced 16dp apart, converted to pixels.
        binding.list.addItemDecoration(GridSpacingDecoration(DisplayUtils.dp(16).toInt(), orientation = 0))
    }
}
