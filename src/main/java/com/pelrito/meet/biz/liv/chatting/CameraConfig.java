/*
 * Mutable bean whose fields stay at their defaults until set, so a config that was never filled
 * reads as camera closed, costing 0 coins for 0 days. The setters accept any int, negatives
 * included.
 */
package com.pelrito.meet.biz.liv.chatting;

import androidx.annotation.Keep;

/**
 * The rear-camera offer as the server sends it (ApiService.patchDocSecondGroup): whether the
 * camera is already open for the user, and what opening it costs (coins for a number of days).
 */
@Keep
public class CameraConfig {
    private boolean openCamera;
    private int openCoins;
    private int openDay;

    public boolean isOpenCamera() {
        return openCamera;
    }

    public void setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
    }

    public int getOpenCoins() {
        return openCoins;
    }

    public void setOpenCoins(int openCoins) {
        this.openCoins = openCoins;
    }

    public int getOpenDay() {
        return openDay;
    }

    public void setOpenDay(int openDay) {
        this.openDay = openDay;
    }
}
