/*
 * Mutable record of one gift entry: catalogue fields plus view state (isSelect, defaultBatch) on
 * one object. Every field is set and read through plain setters and getters with no validation.
 * Boxed Long fields start as null unless set, except price, which starts at 0. Primitive fields
 * start at their Java defaults (dbId 0, type 0, isSelect false), except defaultBatch, which starts
 * at 1. The Keep annotation stops shrinkers from renaming or removing the fields, so anything that
 * reads them by name still finds them.
 */
package com.pelrito.meet.biz.live.bean;

import androidx.annotation.NonNull;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@androidx.annotation.Keep
public final class GiftItemBean {
    /**
     * Primitive, so it is 0 until setDbId is called and can never be null.
     */
    @NonNull
    private long dbId;
    private String animation;
    /**
     * Nested holder for the video url and md5; toString leaves it out.
     */
    private AnimationVideo animationVideo;
    /**
     * Stored as the caller's list reference, not a copy; toString leaves it out.
     */
    private List<Integer> batchAmount;
    private String category;
    private Long createTime;
    private String creator;
    private Long credit;
    private Long editTime;
    private String editor;
    private String giftCode;
    private String giftName;
    private String icon;
    private Long id;
    /**
     * Defaults to 0 so a fresh instance has a price, but setPrice(null) makes getPrice return
     * null, and unboxing that throws.
     */
    private Long price = 0L;
    private Long status;
    private Long unlockLevel;
    private Long version;
    /**
     * View selection flag read through isSelect() and written through setSelect(boolean), not
     * getIsSelect/setIsSelect.
     */
    private boolean isSelect;

    /**
     * Starts at 1 rather than 0, so an untouched gift has a batch count of one.
     */
    private int defaultBatch = 1;

    private String activity;
    private int type;

    @NotNull
    @Override
    public String toString() {
        // Concatenates fields in declaration order, printing "null" for unset boxed fields;
        // animationVideo and batchAmount are not included.
        return "GiftItemBean(dbId=" + dbId + ", animation=" + animation + ", category=" + category +
                ", createTime=" + createTime + ", creator=" + creator + ", credit=" + credit + ", editTime=" + editTime +
                ", editor=" + editor + ", giftCode=" + giftCode + ", giftName=" + giftName + ", icon=" + icon + ", id=" + id +
                ", price=" + price + ", status=" + status + ", unlockLevel=" + unlockLevel + ", version=" + version +
                ", isSelect=" + isSelect + ", defaultBatch=" + defaultBatch + ", activity=" + activity + ", " +
                "type=" + type + ')';
    }

    public final String getActivity() {
        return activity;
    }

    public final String getAnimation() {
        return animation;
    }

    public final AnimationVideo getAnimationVideo() {
        return animationVideo;
    }

    public final List<Integer> getBatchAmount() {
        return batchAmount;
    }

    public final String getCategory() {
        return category;
    }

    public final Long getCreateTime() {
        return createTime;
    }

    public final String getCreator() {
        return creator;
    }

    public final Long getCredit() {
        return credit;
    }

    public final long getDbId() {
        return dbId;
    }

    public final int getDefaultBatch() {
        return defaultBatch;
    }

    public final Long getEditTime() {
        return editTime;
    }

    public final String getEditor() {
        return editor;
    }

    public final String getGiftCode() {
        return giftCode;
    }

    public final String getGiftName() {
        return giftName;
    }

    public final String getIcon() {
        return icon;
    }

    public final Long getId() {
        return id;
    }

    public final Long getPrice() {
        return price;
    }

    public final Long getStatus() {
        return status;
    }

    public final int getType() {
        return type;
    }

    public final Long getUnlockLevel() {
        return unlockLevel;
    }

    public final Long getVersion() {
        return version;
    }

    public final boolean isSelect() {
        return isSelect;
    }

    public final void setActivity(String activity) {
        this.activity = activity;
    }

    public final void setAnimation(String animation) {
        this.animation = animation;
    }

    public final void setAnimationVideo(AnimationVideo animationVideo) {
        this.animationVideo = animationVideo;
    }

    public final void setBatchAmount(List<Integer> batchAmount) {
        this.batchAmount = batchAmount;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final void setCreator(String creator) {
        this.creator = creator;
    }

    public final void setCredit(Long credit) {
        this.credit = credit;
    }

    public final void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public final void setDefaultBatch(int defaultBatch) {
        this.defaultBatch = defaultBatch;
    }

    public final void setEditTime(Long editTime) {
        this.editTime = editTime;
    }

    public final void setEditor(String editor) {
        this.editor = editor;
    }

    public final void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public final void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setPrice(Long price) {
        this.price = price;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public final void setStatus(Long status) {
        this.status = status;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUnlockLevel(Long unlockLevel) {
        this.unlockLevel = unlockLevel;
    }

    public final void setVersion(Long version) {
        this.version = version;
    }
}
