/*
 * Handles a click on a rank entry. If the view's tag holds RankData, it logs a "click"
 * RankEventLog with the entry's sort value and user id, then opens that user's detail.
 */
package rank;

import android.view.View;

import com.pelrito.meet.biz.entity.RankData;
import com.pelrito.meet.utils.logger.LogServer;
import com.pelrito.meet.utils.logger.RankEventLog;

import app.analytics.EventType;
import app.click2.DetailRouter;

public final class RankItemClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      // Views with any other tag, or none, are ignored; instanceof is false for null.
      if (view.getTag() instanceof RankData) {
         RankData rankData = (RankData)view.getTag();
         RankEventLog rank = new RankEventLog("click", String.valueOf(rankData.getSort()), rankData.getUserId());
         LogServer.instance.logByType(EventType.RankEvent, rank);
         DetailRouter.DetailNavigator.openDetail(rankData.getUserId());
      }

   }
}
