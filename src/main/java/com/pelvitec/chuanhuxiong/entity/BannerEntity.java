/*
 * Holds two string fields, a background picture address and a skin address, each read and written
 * through plain getters and setters, with no other logic.
 */
package com.pelvitec.chuanhuxiong.entity;

public class BannerEntity {
    private String picAddr;//背景图
    private String skinUrl;//皮肤地址

    public String getPicAddr() {
        return picAddr;
    }

    public void setPicAddr(String picAddr) {
        this.picAddr = picAddr;
    }

    public String getSkinUrl() {
        return skinUrl;
    }

    public void setSkinUrl(String skinUrl) {
        this.skinUrl = skinUrl;
    }
}
