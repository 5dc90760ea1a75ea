/*
 * Describes one decoration item: identity, category, names, colour, media URLs, ownership and
 * times, each with a getter and setter. The constructor sets empty strings for code, name, userId
 * and three of the URLs, zero for id and both times, and false for isExpired. The category,
 * condition, text, colour, hours, sort and source fields stay null. Being Serializable and
 * non-final, an instance and its non-null fields can be written with Java serialization, and
 * subclasses share this state.
 */
package com.pelrito.meet.biz.live;

import java.io.Serializable;

import androidx.annotation.Keep;

@Keep
public class DecoratorItem implements Serializable {
    private String categoryId;
    /**
     * categorySort and sort are separate orderings, and both stay null until set.
     */
    private Integer categorySort;
    private String code;
    private String conditionText;
    private Integer decorated;
    /**
     * A non-null value must itself be Serializable, or writing this item throws
     * NotSerializableException.
     */
    private DecoratorSource decoratorSource;
    private Integer decoratorType;
    /**
     * expireTime and expireTimeText are independent; setting one does not update the other.
     */
    private Long expireTime;
    private String expireTimeText;
    /**
     * Null by default, unlike the other URL fields, which start empty.
     */
    private String extraEnterDecoratorUrl;
    private String fontColor;
    private String getTimeText;
    private String hours;
    private Long id;
    /**
     * Boxed, so it can become null through setExpired even though the constructor sets it to
     * false.
     */
    private Boolean isExpired;
    private String name;
    /**
     * Primitive, so it defaults to false and can never hold null, unlike isExpired.
     */
    private boolean owned;
    private Long receiveTime;
    private Integer sort;
    private String sourceMediaUrl;
    private String sourceUrl;
    private String thumbnailUrl;
    private String userId;

    /**
     * Callers reading the defaulted fields see a value rather than null, unless a setter later
     * passed null in.
     */
    public DecoratorItem() {
        this.code = "";
        // One boxed zero is shared by expireTime, id and receiveTime. Long is immutable, so the
        // sharing has no side effect.
        Long l = 0L;
        this.decorated = 0;
        this.decoratorType = 0;
        this.expireTime = l;
        this.id = l;
        this.isExpired = false;
        this.name = "";
        this.receiveTime = l;
        this.sourceUrl = "";
        this.thumbnailUrl = "";
        this.sourceMediaUrl = "";
        this.userId = "";
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final Integer getCategorySort() {
        return this.categorySort;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getConditionText() {
        return this.conditionText;
    }

    public final Integer getDecorated() {
        return this.decorated;
    }

    public final DecoratorSource getDecoratorSource() {
        return this.decoratorSource;
    }

    public final Integer getDecoratorType() {
        return this.decoratorType;
    }

    public final Long getExpireTime() {
        return this.expireTime;
    }

    public final String getExpireTimeText() {
        return this.expireTimeText;
    }

    public final String getExtraEnterDecoratorUrl() {
        return this.extraEnterDecoratorUrl;
    }

    public final String getFontColor() {
        return this.fontColor;
    }

    public final String getGetTimeText() {
        return this.getTimeText;
    }

    public final String getHours() {
        return this.hours;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getOwned() {
        return this.owned;
    }

    public final Long getReceiveTime() {
        return this.receiveTime;
    }

    public final Integer getSort() {
        return this.sort;
    }

    public final String getSourceMediaUrl() {
        return this.sourceMediaUrl;
    }

    public final String getSourceUrl() {
        return this.sourceUrl;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final Boolean isExpired() {
        return this.isExpired;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final void setCategorySort(Integer categorySort) {
        this.categorySort = categorySort;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setConditionText(String conditionText) {
        this.conditionText = conditionText;
    }

    public final void setDecorated(Integer decorated) {
        this.decorated = decorated;
    }

    public final void setDecoratorSource(DecoratorSource decoratorSource) {
        this.decoratorSource = decoratorSource;
    }

    public final void setDecoratorType(Integer decoratorType) {
        this.decoratorType = decoratorType;
    }

    public final void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public final void setExpireTimeText(String expireTimeText) {
        this.expireTimeText = expireTimeText;
    }

    /**
     * Accepts null, which replaces the false default.
     */
    public final void setExpired(Boolean isExpired) {
        this.isExpired = isExpired;
    }

    public final void setExtraEnterDecoratorUrl(String extraEnterDecoratorUrl) {
        this.extraEnterDecoratorUrl = extraEnterDecoratorUrl;
    }

    public final void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public final void setGetTimeText(String getTimeText) {
        this.getTimeText = getTimeText;
    }

    public final void setHours(String hours) {
        this.hours = hours;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOwned(boolean owned) {
        this.owned = owned;
    }

    public final void setReceiveTime(Long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public final void setSort(Integer sort) {
        this.sort = sort;
    }

    public final void setSourceMediaUrl(String sourceMediaUrl) {
        this.sourceMediaUrl = sourceMediaUrl;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
