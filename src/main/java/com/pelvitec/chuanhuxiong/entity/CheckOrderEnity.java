package com.pelvitec.chuanhuxiong.entity;

/**
 * Pay status of a bank card order: "0" unpaid, "1" paid, "-1" not known yet.
 */
public class CheckOrderEnity {
    private String payStatus;

    public String getPayStatus() {
        return payStatus;
    }
}
