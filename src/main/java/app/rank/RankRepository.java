/*
 * Process-wide cache of the anchor, user and couple rankings, shared through Holder.instance by
 * the presenter and the network callbacks. loadRank answers from the cached anchor or user ranking
 * when one is present. Otherwise it builds a list from the popular wall request, which
 * PopularRankCallback converts, and the load callbacks then store that list back here.
 */
package app.rank;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.AnchorRank;
import com.pelrito.meet.biz.entity.CoupleRank;
import com.pelrito.meet.biz.entity.RankData;
import com.pelrito.meet.biz.entity.UserRank;
import com.pelrito.meet.biz.strategy.Strategy;
import com.pelrito.meet.biz.strategy.StrategyManager;

import app.network2.SocialApi;

import java.util.List;

public final class RankRepository {

    public AnchorRank anchorRank;

    public UserRank userRank;

    public CoupleRank coupleRank;

    /**
     * isFemale picks anchorRank when true and userRank when false. The callback gets the list
     * either synchronously from the cache or later from the request.
     */
    public void loadRank(boolean isFemale, ValueCallback<List<RankData>> valueCallback) {
        if (isFemale) {
            if (anchorRank != null) {
                List<RankData> rankData = anchorRank.getRankData();
                valueCallback.onReceiveValue(rankData);
                return;
            }
        } else {
            if (null != userRank) {
                List<RankData> rankData = userRank.getRankData();
                valueCallback.onReceiveValue(rankData);
                return;
            }
        }
        // Nothing cached: build the ranking from the first tag of the popular wall
        Strategy.BroadcasterWallTagListDTO wallTagModel = (Strategy.BroadcasterWallTagListDTO) StrategyManager.Holder.instance.getStrategy().getWallTags().get(0);
        SocialApi.getValneZa(1, 20, true, (String) wallTagModel.getSubTagList().get(0), wallTagModel.getTagName(), "", new PopularRankCallback(valueCallback));
    }

    public static final class Holder {
        public static RankRepository instance = new RankRepository();
    }
}
