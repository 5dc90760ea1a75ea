/*
 * Static ranking settings: a shared set of blocked ids, two fixed room ids, a default count of 3,
 * and the ranking page URL built through DisplayUtils.
 */
package app.download;

import java.util.ArrayList;
import java.util.HashSet;

import collectionutils.ArrayUtils;
import app.collections.CollectionUtils2;
import app.common.DisplayUtils;

import org.jetbrains.annotations.NotNull;

public final class RankingConfig {
    public static int defaultCount;

    static {
        new androidx.lifecycle.MutableLiveData<>();
        new ArrayList<>();
        ArrayUtils.listOf(new String[]{"1v1"});
        defaultCount = 3;
    }

    @NotNull
    public static final HashSet<String> blockedIds = new HashSet<>();
    @NotNull
    public static final String defaultRoomId = "1650025224328052736";
    @NotNull
    public static final String secondaryRoomId = "1678592616347860992";

    public static final boolean containsId(String id) {
        return CollectionUtils2.contains(blockedIds, id);
    }

    /** The ranking page's URL (as getRankingUrl); null when it can't be built. */
    public static String rankUrl() {
        return getRankingUrl();
    }

    public static final String getRankingUrl() {
        try {
            return DisplayUtils.buildUrl("http://newactivity.example/ranking");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
