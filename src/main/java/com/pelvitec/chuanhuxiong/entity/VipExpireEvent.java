/*
 * An immutable event holding a boolean status and a boxed expiry flag that may be null.
 */
package com.pelvitec.chuanhuxiong.entity;

public class VipExpireEvent {

    public final boolean status;

    public final Boolean isVipExpired;

    public VipExpireEvent(boolean status, Boolean isVipExpired) {
        this.status = status;
        this.isVipExpired = isVipExpired;
    }

}
