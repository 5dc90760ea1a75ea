/*
 * Click handler for the first-place entry of a CustomRankFragment: it logs a rank click event with
 * that entry's sort position and user id, then opens the user's detail screen.
 */
package app.rank;

import android.view.View;

import app.analytics.EventType;
import app.click2.DetailRouter;

import com.pelrito.meet.utils.logger.LogServer;
import com.pelrito.meet.utils.logger.RankEventLog;

public final class WinnerClickListener implements View.OnClickListener {

    public final CustomRankFragment owner;

    public WinnerClickListener(CustomRankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // owner.topRankOne is read on each click, so it must be set before the view can be tapped.
        LogServer.instance.logByType(EventType.RankEvent, new RankEventLog("click", String.valueOf(owner.topRankOne.getSort()), owner.topRankOne.getUserId()));
        DetailRouter.Companion.openDetail(owner.topRankOne.getUserId());
    }
}
