/*
 * Holds the fields of a login result: status codes, new-user and invite markers, a phone number, a
 * user name, a nested token object, a score total, a VIP end time kept as a string, a multi-device
 * flag and an avatar type. It implements Serializable, so when tokenEntity is set, its TokenEntity
 * value must also be serializable for the whole object to serialize. Fields are reached only
 * through their accessors.
 */
package com.pelvitec.chuanhuxiong.entity;

import java.io.Serializable;

public class LoginEntity implements Serializable {

    /**
     * status : 0
     * isNewUser : 0
     * userFlag : string
     * currentUserStatus : 0
     * id : 0
     * inviteNewUser : 0
     * phoneNumber : string
     * tokenEntity : object
     * totalGetScore : 0
     * vipEndTime : string
     * userName : string
     *  "multiDevicePop": false
     */

    private int status;
    /**
     * isNewUser and inviteNewUser are ints, not booleans, so callers compare them against numbers
     * rather than testing true or false, and an unset value reads 0.
     */
    private int isNewUser;
    private String userFlag;
    private int currentUserStatus;
    private int id;
    private int inviteNewUser;
    private String phoneNumber;
    private TokenEntity tokenEntity;
    private int totalGetScore;
    /**
     * The end time stays a raw string, and nothing in this class parses it into a date.
     */
    private String vipEndTime;
    private String userName;
    /**
     * A primitive boolean, so it reads false whenever the value is never set.
     */
    private boolean multiDevicePop;
    private int avatarType;

    public boolean isMultiDevicePop() {
        return multiDevicePop;
    }

    public void setMultiDevicePop(boolean multiDevicePop) {
        this.multiDevicePop = multiDevicePop;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }

    public int getCurrentUserStatus() {
        return currentUserStatus;
    }

    public void setCurrentUserStatus(int currentUserStatus) {
        this.currentUserStatus = currentUserStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInviteNewUser() {
        return inviteNewUser;
    }

    public void setInviteNewUser(int inviteNewUser) {
        this.inviteNewUser = inviteNewUser;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public TokenEntity getTokenEntity() {
        return tokenEntity;
    }

    public void setTokenEntity(TokenEntity tokenEntity) {
        this.tokenEntity = tokenEntity;
    }

    public int getTotalGetScore() {
        return totalGetScore;
    }

    public void setTotalGetScore(int totalGetScore) {
        this.totalGetScore = totalGetScore;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatarType(int avatarType) {
        this.avatarType = avatarType;
    }

}
