/*
 * Describes one selectable line entry: an id, a type code, a country name, an icon address and a
 * config string, plus a selection flag and a delay time that the field notes do not list. It
 * implements Serializable, and every field is a string or a primitive.
 */
package com.pelvitec.chuanhuxiong.entity;

import java.io.Serializable;

public class SpeedLineEntity implements Serializable {
    /**
     *  "id":"节点id",
     * "vipType":"1 vip线路 2 普通 3试用",
     * "country":"国家名称",
     * "picAddr":"国家图标地址",
     * "config":"ssr相关设置",
     */

    private String id;
    /**
     * An int code whose noted meanings are 1, 2 and 3; an unset value reads 0, which matches none
     * of them.
     */
    private int vipType;
    private String country;
    private String picAddr;
    private String config;
    /**
     * Absent from the field notes; bean-style accessors expose it as the property selected.
     */
    private boolean isSelected;
    /**
     * A long with no unit shown here; it reads 0 until set.
     */
    private long delayTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPicAddr() {
        return picAddr;
    }

    public void setPicAddr(String picAddr) {
        this.picAddr = picAddr;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }
}
