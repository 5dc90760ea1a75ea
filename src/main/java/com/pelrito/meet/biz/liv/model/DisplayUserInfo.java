/*
 * Holds what the screen shows about the other user: avatar, name, country, age, gender, unit price
 * and user id. Strings default to empty and age and gender default to 0. avatarUrl and unitPrice
 * stay null until set. @Keep preserves the members through code shrinking.
 */
package com.pelrito.meet.biz.liv.model;

import com.bumptech.glide.load.model.GlideUrl;

import androidx.annotation.Keep;

@Keep
public final class DisplayUserInfo {

    /**
     * Stored as a GlideUrl, so it can be passed straight to a Glide load call. It has no default
     * and is null until set.
     */
    private GlideUrl avatarUrl;
    private String name = "";
    private Integer unitPrice;
    private String userId = "";
    private String country = "";
    /**
     * Age and gender are boxed, so their setters accept null even though both start at 0.
     */
    private Integer age = 0;
    private Integer gender = 0;

    public final Integer getAge() {
        return this.age;
    }

    public final GlideUrl getAvatarUrl() {
        return this.avatarUrl;
    }

    public final String getCountry() {
        return this.country;
    }

    public final Integer getGender() {
        return this.gender;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getUnitPrice() {
        return this.unitPrice;
    }

    public final String getUserId() {
        return this.userId;
    }


    public final void setAge(Integer age) {
        this.age = age;
    }

    public final void setAvatarUrl(GlideUrl avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUnitPrice(Integer unitPrice) {
        this.unitPrice = unitPrice;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

}
