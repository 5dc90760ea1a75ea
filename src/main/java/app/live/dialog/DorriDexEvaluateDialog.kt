/*
 * Asks the user to rate a finished call, showing the broadcaster's avatar, name and call length.
 * The result goes out only through onEvaluate, as 1 for good and 0 for bad, while the close button
 * dismisses without calling it.
 */
package app.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.LiveDorriDexRoom
import com.pelrito.meet.biz.live.LiveRoomActivity
import app.common.DisplayUtils

class DorriDexEvaluateDialog(
    context: LiveRoomActivity,
    val roomInfo: LiveDorriDexRoom,
    val onEvaluate: (Int) -> Unit
) : Dialog(context, R.style.RBDS) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_gift_call_evaluate)
        findViewById<View>(R.id.btn_close)!!.setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.iv_avatar)!!.also {
            DisplayUtils.loadAvatar(it, roomInfo.broadcasterGender, roomInfo.broadcasterAvatar)
        }
        findViewById<TextView>(R.id.tv_name)!!.text = roomInfo.broadcasterName
        // duration is multiplied by 1000 before formatting, so 90 becomes 90000; a null duration
        // shows as zero.
        val timeText = "Call duration:" + DisplayUtils.formatDuration((roomInfo.duration ?: 0L) * 1000)
        findViewById<TextView>(R.id.tv_call_duration)!!.text = timeText
        findViewById<View>(R.id.btn_good)!!.setOnClickListener {
            // The dialog is dismissed before the callback runs, so whatever onEvaluate does starts
            // with this dialog already closing.
            dismiss()
            onEvaluate(1)
        }
        findViewById<View>(R.id.btn_bad)!!.setOnClickListener {
            dismiss()
            onEvaluate(0)
        }
    }
}
