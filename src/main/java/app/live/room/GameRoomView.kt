/*
 * Root view of the game live room. It inflates the room layout into itself through data binding,
 * hides the strategy view, routes shadow clicks to ClickHandler mode 3 and builds a
 * MultiCallbackAdapter on itself for keyboard changes. setModel binds a LiveChatPresenter to the
 * layout and the toolbar.
 */
package app.live.room

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.ClickHandler
import androidx.databinding.DataBindingUtil
import app.databinding.LiveRoomBinding2
import com.lorsavio.meet.R
import app.liveroom.LiveChatPresenter
import com.pelrito.meet.biz.strategy.StrategyManager

class GameRoomView(context: Context) : ConstraintLayout(context) {

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this ConstraintLayout rather
     * than being returned detached.
     */
    val binding: LiveRoomBinding2 = DataBindingUtil.inflate(
        LayoutInflater.from(getContext()),
        R.layout.metulive_pattern_live_game_room,
        this,
        true
    )

    private var model: LiveChatPresenter? = null

    val keyboardListener: MultiCallbackAdapter

    init {
        val ab = StrategyManager.SingletonHolder.instance.getStrategy().enabled

        binding!!.strategyView!!.visibility = GONE

        binding!!.shadowView!!.setOnClickListener(ClickHandler(this, 3))

        // The adapter casts its target to GameRoomView in onVisibilityChanged, which is why it
        // gets this view.
        keyboardListener = MultiCallbackAdapter(this)
    }

    fun getModel(): LiveChatPresenter? = model

    /**
     * A null model still reaches the layout binding, but the toolbar listener is only replaced for
     * a non-null model, so the previous listener stays set.
     */
    fun setModel(value: LiveChatPresenter?) {
        model = value
        binding!!.setPresenter(model)
        if (model != null) {
            binding!!.toolBar!!.setListener(model!!)
        }
    }

    companion object
}
