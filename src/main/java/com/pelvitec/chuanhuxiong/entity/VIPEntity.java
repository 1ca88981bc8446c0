/*
 * Holds two parallel sets of VIP figures, one plain and one with the Sup suffix, each made of a
 * status, remaining days and an end-time string. Alongside them sit a top-level status, a new-user
 * marker, a user flag, a region id and name, and a pop flag. Only getters and setters touch the
 * fields.
 */
package com.pelvitec.chuanhuxiong.entity;

public class VIPEntity {
    /**
     * {
     * “status”: 0,
     * “isNewUser”: 0,
     * "userFlag": xxx ，
     * “vipStatus”: 激活用户开启线路1
     * “surplusTime”: 可用天数
     * "vipEndTime": 过期时间 2020-07-16 12:58:05
     * <p>
     * <p>
     * “vipStatusSup”: 普通用户开启线路 1
     * “surplusTimeSup”:可用天数
     * "vipEndTimeSup" :过期时间
     * "
     */
    private int status;
    /**
     * A boxed Integer, unlike the int status above, so it is null when never set, and unboxing it
     * into an int would then throw NullPointerException.
     */
    private Integer isNewUser;
    private String userFlag;
    private int vipStatus;
    /**
     * Boxed and possibly null, while its counterpart surplusTimeSup is a primitive that reads 0
     * when unset, so the two cannot be handled the same way.
     */
    private Integer surplusTime;
    /**
     * Kept as a string, and nothing here parses it.
     */
    private String vipEndTime;
    private int vipStatusSup;
    private String vipEndTimeSup;
    private int surplusTimeSup;
    private String region;
    private String regionName;
    private boolean popFlag;

    public Integer getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(Integer isNewUser) {
        this.isNewUser = isNewUser;
    }

    public boolean isPopFlag() {
        return popFlag;
    }

    public void setPopFlag(boolean popFlag) {
        this.popFlag = popFlag;
    }

    public Integer getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(Integer surplusTime) {
        this.surplusTime = surplusTime;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }

    public int getVipStatusSup() {
        return vipStatusSup;
    }

    public void setVipStatusSup(int vipStatusSup) {
        this.vipStatusSup = vipStatusSup;
    }

    public String getVipEndTimeSup() {
        return vipEndTimeSup;
    }

    public void setVipEndTimeSup(String vipEndTimeSup) {
        this.vipEndTimeSup = vipEndTimeSup;
    }

    public int getSurplusTimeSup() {
        return surplusTimeSup;
    }

    public void setSurplusTimeSup(int surplusTimeSup) {
        this.surplusTimeSup = surplusTimeSup;
    }

    /**
     * The getter is named getRegionId while the setter is setRegion, so bean-style introspection
     * sees two separate properties: regionId, which is read-only, and region, which is write-only.
     */
    public String getRegionId() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

}
