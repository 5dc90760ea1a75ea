/*
 * A dialog in style RBDS that shows gameInfo's rule text, and its tv_send button only dismisses
 * it.
 */
package app.live.room

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.GameInfo

class GameRuleDialog(context: Context, gameRoom: GameInfo) : Dialog(context, R.style.RBDS) {

    var gameInfo: GameInfo = gameRoom

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_room_gamerule_dialog)
        findViewById<View>(R.id.tv_send).setOnClickListener { dismiss() }
        var tvGiftRule = findViewById<TextView>(R.id.tv_gift_rule)!!
        // gameInfo is read here in onCreate, so the value assigned before the dialog is first
        // created is the one displayed; later changes are not picked up.
        tvGiftRule.text = gameInfo.gameRule
    }

    companion object
}
