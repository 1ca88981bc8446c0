package com.pelvitec.chuanhuxiong.entity;

/**
 * Channel the server assigns at the first login.
 */
public class ChannelEntity {
    private String channel;

    public String getChannel() {
        return channel;
    }
}
