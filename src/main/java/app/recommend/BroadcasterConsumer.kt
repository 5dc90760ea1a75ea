package app.recommend

import com.pelrito.meet.biz.live.RecommendBroadcaster
import io.reactivex.functions.Consumer

/** Shows the recommended broadcaster in the dialog: its layout binds the broadcaster's fields. */
class BroadcasterConsumer(private val dialog: RecommendBroadcasterDialog) : Consumer<RecommendBroadcaster> {
    override fun accept(broadcaster: RecommendBroadcaster) {
        dialog.binding.setBroadcaster(broadcaster)
    }
}
