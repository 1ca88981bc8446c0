/*
 * Holds a response with a string status, a VIP end time string, a long ttl and an int gain status.
 */
package com.pelvitec.chuanhuxiong.entity;

public class VipReceiveEntity {
    /**
     * {
     * "status": "string",
     * "vipEndTime": "string",
     * "ttl": 0
     * "userGainStatus": 0
     * }
     */


    private String status;
    private String vipEndTime;
    /**
     * A long with no unit shown here; it reads 0 when unset.
     */
    private long ttl;
    private int userGainStatus;

    public int getUserGainStatus() {
        return userGainStatus;
    }

    public void setUserGainStatus(int userGainStatus) {
        this.userGainStatus = userGainStatus;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    /**
     * Returns the status as a String, unlike the int status in the other entities, so comparisons
     * must use string equality rather than number checks.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
