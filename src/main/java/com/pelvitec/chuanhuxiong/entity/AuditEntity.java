/*
 * Holds one boolean flag, read and written through a standard getter and setter pair.
 */
package com.pelvitec.chuanhuxiong.entity;

public class AuditEntity {
    private boolean Huawei;

    public boolean isHuawei() {
        return Huawei;
    }

    public void setHuawei(boolean huawei) {
        Huawei = huawei;
    }
}
