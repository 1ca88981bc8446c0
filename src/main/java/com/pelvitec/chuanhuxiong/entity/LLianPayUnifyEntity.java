package com.pelvitec.chuanhuxiong.entity;

/**
 * Bank card order: the gateway page to pay on and the order number to check afterwards.
 */
public class LLianPayUnifyEntity {
    private String gateway_url;
    private String no_order;

    public String getGateway_url() {
        return gateway_url;
    }

    public String getNo_order() {
        return no_order;
    }
}
