/*
 * Holds a status code, a region flag, a config string, a multi-device flag and an ip address
 * string, with plain accessors only.
 */
package com.pelvitec.chuanhuxiong.entity;

public class SsrEntity {

    /**
     * "status":0,
     * "config":"字段说明"
     * "multiDevicePop":false // true 表示 其它设备登录了
     */

    private int status;
    /**
     * Any value other than 1, including the default 0 when unset, falls outside the one case the
     * existing note names.
     */
    private int regionFlag;//1 为游戏区域
    private String config;
    private boolean multiDevicePop;
    /**
     * Kept as a plain string, and nothing here checks its form.
     */
    private String ip;

    public int getRegionFlag() {
        return regionFlag;
    }

    public void setRegionFlag(int regionFlag) {
        this.regionFlag = regionFlag;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isMultiDevicePop() {
        return multiDevicePop;
    }

    public void setMultiDevicePop(boolean multiDevicePop) {
        this.multiDevicePop = multiDevicePop;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
