/*
 * A read-only order row: only getters, so nothing outside parsing sets its four fields.
 */
package com.pelvitec.chuanhuxiong.entity;

/**
 * A paid order of the order list.
 */
public class OrderEntity {
    private String serviceName;
    private String payTime;
    private int serviceDuration;
    /**
     * The amount is kept as display text, unlike the BigDecimal prices of plans.
     */
    private String payAmount;

    public String getServiceName() {
        return serviceName;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getServiceDuration() {
        return serviceDuration;
    }

    public String getPayAmount() {
        return payAmount;
    }
}
