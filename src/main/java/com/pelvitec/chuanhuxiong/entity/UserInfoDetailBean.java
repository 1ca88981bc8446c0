/*
 * A read-only reply model: account fields, a list of device strings, and payRecordList of
 * PayRecordListDTO rows with product, amount and time. The fields have no initializers, so a list
 * the reply leaves out stays null and callers must check for it.
 */
package com.pelvitec.chuanhuxiong.entity;

import java.util.List;

/**
 * Personal information the server holds about the user, and the payments in the asked range.
 */
public class UserInfoDetailBean {
    private String phone;
    private String userId;
    private String username;
    /**
     * Defaults to 0 when not set.
     */
    private int albumCount;
    private String lastLoginIp;
    private List<String> deviceList;
    private List<PayRecordListDTO> payRecordList;

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public List<PayRecordListDTO> getPayRecordList() {
        return payRecordList;
    }

    /**
     * One payment of the asked range; all three fields are unparsed strings.
     */
    public static class PayRecordListDTO {
        private String productName;
        private String payAmount;
        private String orderTime;

        public String getProductName() {
            return productName;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getOrderTime() {
            return orderTime;
        }
    }
}
