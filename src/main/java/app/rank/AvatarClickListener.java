/*
 * Click handler for the third-place entry of a CustomRankFragment: it logs a rank click event
 * carrying that entry's sort position and user id, then opens the user's detail screen.
 */
package app.rank;

import android.view.View;

import app.analytics.EventType;
import app.click2.DetailRouter;

import com.pelrito.meet.utils.logger.LogServer;
import com.pelrito.meet.utils.logger.RankEventLog;

public final class AvatarClickListener implements View.OnClickListener {

    public final CustomRankFragment owner;

    public AvatarClickListener(CustomRankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // owner.topRankThree is read when the click happens, not when the listener is created, so
        // the click follows whatever entry the fragment holds at that moment.
        LogServer.instance.logByType(EventType.RankEvent, new RankEventLog("click", String.valueOf(owner.topRankThree.getSort()), owner.topRankThree.getUserId()));
        DetailRouter.Companion.openDetail(owner.topRankThree.getUserId());
    }
}
