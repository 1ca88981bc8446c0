/*
 * Holds a picture address and a skin address as strings: the same two fields and accessors that
 * BannerEntity has, but with no shared supertype.
 */
package com.pelvitec.chuanhuxiong.entity;

public class OpenCsreen {
    private String picAddr;
    private String skinUrl;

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
