/*
 * Converts a popular-broadcaster list response into RankData entries for the fallback path of
 * RankRepository.loadRank. It calls the wrapped callback on every outcome, including errors, so
 * the receiver always gets a list, possibly empty.
 */
package app.rank;

import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import com.pelrito.meet.biz.entity.RankData;
import com.pelrito.meet.biz.wall.singlewall.AnchorPopular;
import com.pelrito.meet.network.BaseResponse;

import java.util.ArrayList;

import app.network2.BaseResponseHandler;

public final class PopularRankCallback extends BaseResponseHandler {
    @Override
    public void onError(@NonNull Throwable throwable) {
        // An error yields an empty list instead of no call, so the receiver can still build an
        // empty page.
        callback.onReceiveValue(new ArrayList<RankData>());
    }

    @Override
    public void onResponse(Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        ArrayList<RankData> ranks = new ArrayList<>();
        if (baseResponse != null && baseResponse.getCode() == 0 && baseResponse.getData() != null) {
            ArrayList<AnchorPopular> items = (ArrayList<AnchorPopular>) baseResponse.getData();
            if (!items.isEmpty()) {
                for (int i = 0; i < items.size(); i++) {
                    AnchorPopular data = items.get(i);
                    String avatar = data.getAvatar();
                    // AnchorPopular supplies no weekly value here, so that field is left empty.
                    String weekLive = "";
                    String nickName = data.getNickname();
                    // The sort position is 1-based and follows list order: the first item gets 1,
                    // and the third gets 3.
                    int sort = i + 1;
                    String userId = data.getUserId();

                    RankData rankData = new RankData(avatar, weekLive, nickName, sort, userId);
                    ranks.add(rankData);
                }
            }
        }
        callback.onReceiveValue(ranks);
    }

    public PopularRankCallback(ValueCallback valueCallback) {
        this.callback = valueCallback;
    }

    public final ValueCallback callback;
}
