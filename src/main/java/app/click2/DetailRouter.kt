/*
 * Opens a user's detail page through the router unless that user id is excluded, and logs a client
 * event for each opening. openDetail() puts the id into a Bundle under "opposite_user_id" and
 * passes it to openDetailIfAllowed(), which collects the excluded ids from the current strategy
 * and checks RankingConfig before navigating. The companion object forwards to the same nested
 * navigator, so both entry points share one check.
 */
package app.click2

import android.os.Bundle
import app.detail.presenter.DetailPresenter
import app.detail.presenter.DetailPresenterImpl
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.utils.logger.LogServer
import app.download.RankingConfig
import app.analytics.EventType
import router.Router
import java.util.ArrayList

class DetailRouter {

    object DetailNavigator {

        fun openDetailIfAllowed(bundle: Bundle?, userId: String) {
            val lockUserIds = ArrayList<String>()
            // Either strategy list may be null and is copied in only when present; with both null,
            // only RankingConfig can block the id.
            if (StrategyManager.getInstance().strategy
                    .officialBlackListUserIds != null
            ) lockUserIds.addAll(
                StrategyManager.getInstance()
                    .strategy.officialBlackListUserIds
            )
            if (StrategyManager.getInstance().strategy.blackListUserIds != null) lockUserIds.addAll(
                StrategyManager.getInstance()
                    .strategy.blackListUserIds
            )
            //对名单进行筛选
            if (!lockUserIds.contains(userId) && !RankingConfig.containsId(
                    userId
                )
            ) {
                Router.getInstance().build("/user/detail").with(bundle).navigation()
                //记录打点
                val event = ClientEventLog()
                event.event = "detail"
                event.extData = "open"
                event.extData1 = userId
                LogServer.instance.logByType(EventType.ClientEvent, event)
            }
        }

        @JvmStatic
        fun openDetail(userId: String) {
            val bundle = Bundle()
            bundle.putString("opposite_user_id", userId)
            openDetailIfAllowed(bundle, userId)
        }
    }

    /** The same navigator under the name the rank and friend lists call. */
    companion object {
        fun openDetail(userId: String) = DetailNavigator.openDetail(userId)
    }

    lateinit var detailHelper: DetailPresenterImpl
    lateinit var router: DetailPresenter

}
