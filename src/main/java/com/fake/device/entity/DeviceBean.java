/*
 * Holds device properties as private fields that are filled only through setters and have no
 * getters here, so they reach the outside only through something that reads fields directly. @Keep
 * preserves the class and its members through code shrinking. All text fields default to null and
 * osVersionInt to 0 until set.
 */
package com.fake.device.entity;

import androidx.annotation.Keep;

/** The device description App reports once a launch (the "device" event). */
@Keep
public class DeviceBean {
    private String buildBoard;
    private String buildBrand;
    /**
     * A single text value, so a device that lists several ABIs must be reduced to one by whoever
     * sets it.
     */
    private String buildCpuAbi;
    private String buildDevice;
    private String buildManufacturer;
    private String buildModel;
    private String buildProduct;
    private String androidId;
    private String wifiMac;
    private String fingerprint;
    /**
     * The version as text; osVersionInt carries a numeric form set separately, and nothing here
     * keeps the two in step.
     */
    private String osVersion;
    private int osVersionInt;

    public void setBuildBoard(String buildBoard) {
        this.buildBoard = buildBoard;
    }

    public void setBuildBrand(String buildBrand) {
        this.buildBrand = buildBrand;
    }

    public void setBuildCpuAbi(String buildCpuAbi) {
        this.buildCpuAbi = buildCpuAbi;
    }

    public void setBuildDevice(String buildDevice) {
        this.buildDevice = buildDevice;
    }

    public void setBuildManufacturer(String buildManufacturer) {
        this.buildManufacturer = buildManufacturer;
    }

    public void setBuildModel(String buildModel) {
        this.buildModel = buildModel;
    }

    public void setBuildProduct(String buildProduct) {
        this.buildProduct = buildProduct;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setOsVersionInt(int osVersionInt) {
        this.osVersionInt = osVersionInt;
    }
}
