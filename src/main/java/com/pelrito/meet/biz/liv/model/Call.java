/*
 * Describes one call to place: the target user id, the call type, mode and source, a free flag,
 * the unit price, match gender and coins, the other user's DisplayUserInfo and the launching
 * Activity. Defaults are type 1, mode 1, source 3, not free, zero match coins and an empty user
 * id. Unit price, match gender, display info and activity stay null until set.
 */
package com.pelrito.meet.biz.liv.model;

import android.app.Activity;

import androidx.annotation.Keep;

@Keep
public final class Call {
    /**
     * A Call holds a strong reference to this Activity, so the Activity stays reachable for as
     * long as the Call does.
     */
    private Activity activity;
    private int callType = 1;
    private String toUserId = "";

    /**
     * isFree, matchCoins and callMode start non-null, but their setters accept null. Code that
     * unboxes them, as in if (call.isFree()), throws a NullPointerException on null.
     */
    private Boolean isFree = false;
    /**
     * Has no default. This price is stored separately from DisplayUserInfo's unitPrice, and
     * nothing here keeps the two equal.
     */
    private Integer unitPrice;
    private DisplayUserInfo displayUserInfo;
    private Integer matchGender;
    private Integer matchCoins = 0;
    private Integer callMode = 1;
    /**
     * callType and callSource are primitives, so unlike the boxed fields they can never be null.
     */
    private int callSource = 3;

    public final Activity getActivity() {
        return this.activity;
    }

    public final Integer getCallMode() {
        return this.callMode;
    }

    public final int getCallSource() {
        return this.callSource;
    }

    public final int getCallType() {
        return this.callType;
    }

    public final DisplayUserInfo getDisplayUserInfo() {
        return this.displayUserInfo;
    }

    public final Integer getMatchCoins() {
        return this.matchCoins;
    }

    public final Integer getMatchGender() {
        return this.matchGender;
    }

    public final String getToUserId() {
        return this.toUserId;
    }

    public final Integer getUnitPrice() {
        return this.unitPrice;
    }

    public final Boolean isFree() {
        return this.isFree;
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setCallMode(Integer callMode) {
        this.callMode = callMode;
    }

    public final void setCallSource(int callSource) {
        this.callSource = callSource;
    }

    public final void setCallType(int callType) {
        this.callType = callType;
    }

    public final void setDisplayUserInfo(DisplayUserInfo displayUserInfo) {
        this.displayUserInfo = displayUserInfo;
    }

    public final void setFree(Boolean isFree) {
        this.isFree = isFree;
    }

    public final void setMatchCoins(Integer matchCoins) {
        this.matchCoins = matchCoins;
    }

    public final void setMatchGender(Integer matchGender) {
        this.matchGender = matchGender;
    }

    public final void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public final void setUnitPrice(Integer unitPrice) {
        this.unitPrice = unitPrice;
    }
}
