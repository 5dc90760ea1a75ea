/*
 * Click handler bound to one RankData row: it logs a rank click event with the row's sort position
 * and user id, then opens that user's detail screen. Unlike the podium listeners, it captures its
 * entry when it is constructed instead of reading a fragment field.
 */
package app.rank;

import android.view.View;

import com.pelrito.meet.biz.entity.RankData;
import com.pelrito.meet.utils.logger.LogServer;
import com.pelrito.meet.utils.logger.RankEventLog;

import app.analytics.EventType;
import app.click2.DetailRouter;

public final class RankDataClickListener implements View.OnClickListener {

    public final RankData rankData;

    public RankDataClickListener(RankData rankData) {
        this.rankData = rankData;
    }

    @Override
    public void onClick(View view) {
        LogServer.instance.logByType(EventType.RankEvent, new RankEventLog("click", String.valueOf(rankData.getSort()), rankData.getUserId()));
        DetailRouter.Companion.openDetail(rankData.getUserId());
    }
}
