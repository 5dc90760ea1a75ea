/*
 * Tells the wall's grid how many spans each item takes. Position 0 gets 2 spans only when four
 * conditions hold: the tag's client category equals BannerState.regionKey, its client tag equals
 * BannerState.allRegionValue, BannerState.banners is non-empty, and the strategy does not set
 * hideBanner. Every other case gets 1 span.
 */
package app.valneza;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import app.banner.BannerState;

import com.pelrito.meet.biz.strategy.StrategyManager;
import com.pelrito.meet.biz.wall.singlewall.Tag;

import java.util.Collection;

public final class WallSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SingleWallView wall;

    public WallSpanSizeLookup(SingleWallView singlewallview) {
        this.wall = singlewallview;
    }

    // The first item takes two spans when the wall's tag matches the banner settings and banners are available.
    @Override
    public final int getSpanSize(int position) {
        String clientTag;
        boolean noBanners;
        Tag tag = this.wall.getTag();
        // A null tag gives a null category, and TextUtils.equals treats two nulls as equal, so
        // this passes only if regionKey is null too.
        if (position != 0 || !TextUtils.equals(BannerState.regionKey, tag != null ? tag.getClientCategory() : null)) {
            return 1;
        }
        if (tag != null) {
            clientTag = tag.getClientTag();
        } else {
            clientTag = null;
        }
        if (TextUtils.equals(BannerState.allRegionValue, clientTag)) {
            Collection collection = BannerState.banners;
            if (collection == null || collection.isEmpty()) {
                noBanners = true;
            } else {
                noBanners = false;
            }
            // For example, a null or empty banner list gives 1 span even when both tag checks
            // matched, and so does hideBanner.
            if (noBanners || StrategyManager.SingletonHolder.instance.getStrategy().hideBanner) {
                return 1;
            }
        } else {
            return 1;
        }
        // Reached only when position 0 has passed every check above.
        return 2;
    }
}
