/*
 * Holds static, process-wide banner state: the banner list and a region key with its catch-all
 * value.
 */
package app.banner;

import com.pelrito.meet.biz.banner.bean.BannerEntity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class BannerState {
    @NotNull
    public static String regionKey = "Region";

    @NotNull
    public static String allRegionValue = "ALL";

    public static ArrayList<BannerEntity> banners;
}
