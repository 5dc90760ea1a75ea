/*
 * One barrage row. It inflates the combo layout into itself, sets the send-command label from
 * StringResources, and carries the tag it is playing, which BarrageExitListener reads and clears.
 */
package app.callback

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.LogBuffer.XLogger
import app.databinding.ComboBinding
import strings.StringResources

class BarrageItemView(context: Context) : ConstraintLayout(context) {
    val binding: ComboBinding =
        ComboBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the tag while the row is playing. Every assignment is logged, including null.
     */
    var playingTag: TextConfig? = null
        set(value) {
            field = value;
            XLogger.w("BarrageContainer","set ${playingTag?.text}")
        }

    init {
        binding.barrageCmd.setText(
            StringResources.get(
                "live_danmaku_send"
            )
        )
    }
}
