/*
 * Holds one bound device's details plus three UI flags that DevicesManagerAdapter reads and
 * changes. Every field is public and also has a plain getter and setter, so both routes touch the
 * same state.
 */
package com.peldelia.moonochina.module.home.bean;

public class BindDevicesBean {


    /**
     * bindId : string
     * bindStatus : 0
     * bindTime : string
     * categoryId : 0
     * categoryName : string
     * deviceId : string
     * deviceName : string
     * electricity : string
     * mac : string
     * modelDesc : string
     * modelId : 0
     * modelNumber : string
     * rssi : string
     * sn : string
     * userId : string
     */

    public String bindId;
    /**
     * bindStatus, categoryId and modelId are ints and stay 0 until set. The other listed fields
     * are Strings and stay null until set.
     */
    public int bindStatus;
    public String bindTime;
    public int categoryId;
    public String categoryName;
    public String deviceId;
    public String deviceName;
    /**
     * electricity and rssi are kept as Strings, so a caller wanting a number must parse them.
     */
    public String electricity;
    public String mac;
    public String modelDesc;
    public int modelId;
    /**
     * DevicesManagerAdapter shows modelNumber in the row's deviceId view, not the deviceId field.
     */
    public String modelNumber;
    public String rssi;
    /**
     * The adapter shows sn as-is in its sn view and deviceName as the row's alias.
     */
    public String sn;
    public String userId;

    /**
     * isOpen, isSelect and isShow are local flags that are not among the keys listed above, and
     * they start false. isOpen picks the switch-on or switch-off icon.
     */
    public boolean isOpen;
    public boolean isSelect;
    /**
     * isShow controls whether a row's ll_connected and ll_setting parts are visible. The adapter's
     * expand button flips it.
     */
    public boolean isShow;


    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModelDesc() {
        return modelDesc;
    }

    public void setModelDesc(String modelDesc) {
        this.modelDesc = modelDesc;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * The setter names drop the "is" prefix: setOpen, setSelect and setShow write isOpen, isSelect
     * and isShow.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
