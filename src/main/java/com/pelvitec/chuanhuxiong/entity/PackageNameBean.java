/*
 * Pairs an integer control selector with a domain string.
 */
package com.pelvitec.chuanhuxiong.entity;

public class PackageNameBean {
    /**
     * controlSelect : 0
     * domain : test
     */

    private int controlSelect;//0可以使用VPN  1 不可以使用VPN
    private String domain;

    /**
     * Returns the raw integer: values other than the two noted ones are not rejected here, and an
     * unset field reads 0.
     */
    public int getControlSelect() {
        return controlSelect;
    }

    public void setControlSelect(int controlSelect) {
        this.controlSelect = controlSelect;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
