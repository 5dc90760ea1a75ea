/*
 * Describes one gift as carried in a gift message: code, name, category, icon, an animation string
 * and video, and the int fields credit, price, step and type, all as plain get and set pairs with
 * no checks. Every int field starts at 0 except step, which starts at 1, and the reference fields
 * start null.
 */
package com.pelrito.meet.biz.live;

import com.pelrito.meet.biz.live.bean.AnimationVideo;

import androidx.annotation.Keep;

@Keep
public final class LiveRoomGiftMsgGiftEntity {
    /**
     * @param animation 动画
     */
    private String animation;
    /**
     * @param animationVideo 视频动画
     */
    private AnimationVideo animationVideo;
    /**
     * @param category 类别
     */
    private String category;
    /**
     * @param credit 积分
     */
    private int credit;

    /**
     * @param giftCode 礼物编码
     */
    private String giftCode;
    /**
     * @param giftName 礼物名称
     */
    private String giftName;
    /**
     * @param icon 图标
     */
    private String icon;
    /**
     * @param price 价格
     */
    private int price;
    /**
     * @param step 步长
     */
    private int step = 1;
    /**
     * @param type 礼物类型
     */
    private int type;

    public final String getAnimation() {
        return this.animation;
    }

    public final AnimationVideo getAnimationVideo() {
        return this.animationVideo;
    }

    public final String getCategory() {
        return this.category;
    }

    public final int getCredit() {
        return this.credit;
    }

    public final String getGiftCode() {
        return this.giftCode;
    }

    public final String getGiftName() {
        return this.giftName;
    }

    public final String getIcon() {
        return this.icon;
    }

    /**
     * price and credit are separate ints with no relation enforced between them; both read 0 until
     * set.
     */
    public final int getPrice() {
        return this.price;
    }

    /**
     * Returns 1 on a new entity until setStep runs, so a step that was never set reads as 1 rather
     * than 0.
     */
    public final int getStep() {
        return this.step;
    }

    public final int getType() {
        return this.type;
    }

    public final void setAnimation(String animation) {
        this.animation = animation;
    }

    public final void setAnimationVideo(AnimationVideo animationVideo) {
        this.animationVideo = animationVideo;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setCredit(int credit) {
        this.credit = credit;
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

    public final void setPrice(int price) {
        this.price = price;
    }

    /**
     * Accepts any int, including 0 or a negative value; nothing here keeps step at or above 1.
     */
    public final void setStep(int step) {
        this.step = step;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
