/*
 * Extends StoreGoodsInfo with three strings for an offer's name, picture and small picture. Each
 * is null until its setter runs, and @Keep keeps code shrinkers from renaming them.
 */
package com.pelrito.meet.biz.entity;

import androidx.annotation.Keep;

@Keep
public final class SpecialOfferGoodsInfo extends StoreGoodsInfo {
    private String activityName;
    private String activityPic;
    private String activitySmallPic;

    public final String getActivityName() {
        return this.activityName;
    }

    public final String getActivityPic() {
        return this.activityPic;
    }

    public final String getActivitySmallPic() {
        return this.activitySmallPic;
    }

    public final void setActivityName(String str) {
        this.activityName = str;
    }

    public final void setActivityPic(String str) {
        this.activityPic = str;
    }

    public final void setActivitySmallPic(String str) {
        this.activitySmallPic = str;
    }
}
