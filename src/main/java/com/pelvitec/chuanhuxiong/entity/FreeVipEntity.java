/*
 * Carries a user's gold coin balance together with a list of FreeVipTaskEntity records, with no
 * logic beyond accessors.
 */
package com.pelvitec.chuanhuxiong.entity;

import java.util.List;

public class FreeVipEntity {

    private int userOwnGoldCoin;

    /**
     * The setter stores the given list reference itself and the getter returns that same
     * reference, so a null list stays null.
     */
    private List<FreeVipTaskEntity> records;

    public int getUserOwnGoldCoin() {
        return userOwnGoldCoin;
    }

    public void setUserOwnGoldCoin(int userOwnGoldCoin) {
        this.userOwnGoldCoin = userOwnGoldCoin;
    }

    public List<FreeVipTaskEntity> getRecords() {
        return records;
    }

    public void setRecords(List<FreeVipTaskEntity> records) {
        this.records = records;
    }
}
