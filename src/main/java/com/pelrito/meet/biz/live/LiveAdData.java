/*
 * Describes one advertisement entry: code, name, picture path, position, sort order, start and end
 * time and target URL, each with a getter and setter.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class LiveAdData {

    private String adCode;

    private String adName;

    /**
     * endTime is a Long while startTime is a String, so the two cannot be compared without
     * converting one of them.
     */
    private Long endTime;

    private String picPath;

    private String pos;

    private Integer sort;

    private String startTime;

    private String url;

    /**
     * Only endTime, pos and sort get defaults (0, empty, 0). The code, name, picture path, start
     * time and URL stay null until set.
     */
    public LiveAdData() {
        this.endTime = 0L;
        this.pos = "";
        this.sort = 0;
    }

    public final String getAdCode() {
        return this.adCode;
    }

    public final String getAdName() {
        return this.adName;
    }

    public final Long getEndTime() {
        return this.endTime;
    }

    public final String getPicPath() {
        return this.picPath;
    }

    public final String getPos() {
        return this.pos;
    }

    public final Integer getSort() {
        return this.sort;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public final void setAdName(String adName) {
        this.adName = adName;
    }

    public final void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public final void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public final void setPos(String pos) {
        this.pos = pos;
    }

    public final void setSort(Integer sort) {
        this.sort = sort;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
