/*
 * Click handler for the second-place entry of a CustomRankFragment: it logs a rank click event
 * with that entry's sort position and user id, then opens its detail screen.
 */
package app.rank;

import android.view.View;

import app.analytics.EventType;
import app.click2.DetailRouter;

import com.pelrito.meet.utils.logger.LogServer;
import com.pelrito.meet.utils.logger.RankEventLog;

public final class HeartClickListener implements View.OnClickListener {

    public final CustomRankFragment owner;

    public HeartClickListener(CustomRankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // owner.topRankTwo is read at click time, so it must be set before the view can be tapped.
        LogServer.instance.logByType(EventType.RankEvent, new RankEventLog("click", String.valueOf(owner.topRankTwo.getSort()), owner.topRankTwo.getUserId()));
        DetailRouter.Companion.openDetail(owner.topRankTwo.getUserId());
    }
}
