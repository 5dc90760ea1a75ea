/*
 * An RxJava consumer that fills the recommend dialog's binding for each broadcaster it receives.
 */
package app.recommend

import android.widget.TextView
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.RecommendBroadcaster
import io.reactivex.functions.Consumer

/** Shows the recommended broadcaster in the dialog: its layout binds the country; the name and age are set here. */
class BroadcasterConsumer(private val dialog: RecommendBroadcasterDialog) : Consumer<RecommendBroadcaster> {
    override fun accept(broadcaster: RecommendBroadcaster) {
        dialog.binding.setBroadcaster(broadcaster)
        // The name view is looked up from the binding's root on every call.
        dialog.binding.root.findViewById<TextView>(R.id.tv_name).text = broadcaster.nickname
        // A null age sets null text, so the subtitle shows empty.
        dialog.binding.subtitleText.text = broadcaster.broadcasterAge?.toString()
    }
}
