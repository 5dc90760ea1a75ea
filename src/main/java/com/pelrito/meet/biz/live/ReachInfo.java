/*
 * Holds one reach message: a type, a title, content, image and link URLs, a page type, page URL
 * and page parameters, ranking pendant entries, recharge page data, a priority, and activity and
 * config IDs. The string constants give values for the type and page type, but no method here
 * reads or compares them, and every field passes through plain accessors unchecked.
 */
package com.pelrito.meet.biz.live;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@Keep
/**
 * 到达信息消息
 */
public final class ReachInfo {
    /**
     * pageType and these constants are Strings, so a match has to use equals rather than ==;
     * PAGE_TYPE_RECHARGE and PAGE_URL_RECHARGE hold the same text.
     */
    @NotNull
    public static final String PAGE_TYPE_APP = "app";
    @NotNull
    public static final String PAGE_TYPE_RECHARGE = "recharge_pop";
    @NotNull
    public static final String PAGE_TYPE_WEB = "web";
    @NotNull
    public static final String PAGE_URL_RECHARGE = "recharge_pop";
    /**
     * These type values are the one-character strings 1, 2 and 3, not ints; matching by equals is
     * exact, so a stored type of 01 matches none of them.
     */
    @NotNull
    public static final String TYPE_DIALOG = "1";
    @NotNull
    public static final String TYPE_PENDANT = "2";
    @NotNull
    public static final String TYPE_PENDANT_PROMOTION = "3";
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * @param activityId 活动ID
     */
    private Long activityId;
    /**
     * @param configId 配置ID
     */
    private long configId;
    /**
     * @param content 内容
     */
    private String content;
    /**
     * @param imageUrl 图像URL
     */
    private String imageUrl;
    /**
     * @param pageParams 页面参数
     */
    private Map<String, String> pageParams;
    /**
     * @param pageType PageType
     */
    private String pageType;
    /**
     * @param pageUrl PageUrl
     */
    private String pageUrl;
    /**
     * @param priority 优先权
     */
    private Long priority;
    /**
     * @param rankActivityInfoList 等级活动信息列表
     */
    private List<ReachPendantInfo> rankActivityInfoList;

    /**
     * @param rechargePage 充值页面
     */
    private RechargePageData rechargePage;
    /**
     * @param title 标题
     */
    private String title;
    /**
     * @param type 种类
     */
    private String type;
    /**
     * @param url URL
     */
    private String url;

    public final Long getActivityId() {
        return this.activityId;
    }

    /**
     * configId is a primitive long that reads 0 until set, while activityId and priority are boxed
     * Longs that read null.
     */
    public final long getConfigId() {
        return this.configId;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * Returns the stored map itself, null until set, so a caller's changes show in this message;
     * getRankActivityInfoList returns its stored list the same way.
     */
    public final Map<String, String> getPageParams() {
        return this.pageParams;
    }

    public final String getPageType() {
        return this.pageType;
    }

    public final String getPageUrl() {
        return this.pageUrl;
    }

    /**
     * Returns null until setPriority runs, so sorting entries by unboxed priority throws
     * NullPointerException on such an entry.
     */
    public final Long getPriority() {
        return this.priority;
    }

    public final List<ReachPendantInfo> getRankActivityInfoList() {
        return this.rankActivityInfoList;
    }

    public final RechargePageData getRechargePage() {
        return this.rechargePage;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public final void setConfigId(long configId) {
        this.configId = configId;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setPageParams(Map<String, String> pageParams) {
        this.pageParams = pageParams;
    }

    public final void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public final void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public final void setPriority(Long priority) {
        this.priority = priority;
    }

    public final void setRankActivityInfoList(List<ReachPendantInfo> rankActivityInfoList) {
        this.rankActivityInfoList = rankActivityInfoList;
    }

    public final void setRechargePage(RechargePageData rechargePage) {
        this.rechargePage = rechargePage;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * Companion declares no members; the static Companion field holds one instance of it.
     */
    public final static class Companion {
    }
}
